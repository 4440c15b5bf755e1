/*
 * A horizontal check box row: a 20dp image whose picture follows the checked state, next to a text
 * label. Clicks on the image go to CheckBoxToggleListener. Once setOnCheckClickListener is called,
 * they go instead to a CheckBoxChainedClickListener holding this box and the given listener. The
 * original toggle listener stays reachable through getToggleListener.
 */
package com.qihoopay.outsdk.component;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.obfuscate.CheckBoxChainedClickListener;
import com.qihoo.obfuscate.CheckBoxToggleListener;
import com.qihoo.obfuscate.ResourceLoader;
import com.qihoo.obfuscate.UiUtils;

/**
 * 本类封装了一个由复选框控件和文字标签组成的通用复选框视图
 */
public final class CustomCheckBox extends LinearLayout {
	/** 资源辅助对象 */
	private final ResourceLoader resources;
	/** 指向复选框控件的指针 */
	private final ImageView checkView;
	/** 指向文字标签的指针 */
	private final TextView textView;
	/** 复选框自身的点击处理 */
	private final CheckBoxToggleListener toggleListener;
	/** 当前的选中状态 */
	private boolean checked;

	public CustomCheckBox(Context context) {
		super(context);
		this.resources = ResourceLoader.getInstance(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		final int size = UiUtils.dipToPx(context, 20.0f);
		this.checkView = new ImageView(context);
		this.checkView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		this.toggleListener = new CheckBoxToggleListener(this);
		this.checkView.setOnClickListener(this.toggleListener);
		addView(this.checkView);
		this.textView = new TextView(context);
		// The 14sp size shrinks on screens whose short side is under 360dp.
		this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiUtils.scaleTextSize(context, 14.0f));
		this.textView.setTextColor(-12105913);
		this.textView.setPadding(UiUtils.dipToPx(context, 5.0f), 0, 0, 0);
		addView(this.textView);
		// Force is needed because checked already defaults to false; without it, no image would
		// ever be set.
		setChecked(false, true);
	}

	/** 取得复选框的选中状态 */
	public static boolean getCheckedState(CustomCheckBox checkBox) {
		return checkBox.checked;
	}

	/** 取得复选框自身的点击处理 */
	public static View.OnClickListener getToggleListener(CustomCheckBox checkBox) {
		return checkBox.toggleListener;
	}

	/**
	 * 设置选中状态并更新图片，force为true时即使状态未变也刷新图片
	 */
	public final void setChecked(boolean checked, boolean force) {
		// Without force, repeated calls with the same state skip reloading the drawable.
		if (force || this.checked != checked) {
			this.checked = checked;
			this.checkView.setImageDrawable(resources.getDrawable(checked ? "checkbox_checked.png" : "checkbox_unchecked.png"));
		}
	}

	public final boolean isChecked() {
		return checked;
	}

	public final void setText(String text) {
		this.textView.setText(text);
	}

	/** 设置在复选框切换之后执行的点击监听 */
	public final void setOnCheckClickListener(View.OnClickListener listener) {
		// This replaces the toggle listener on the image. Calling it again replaces the previous
		// chain rather than adding to it.
		this.checkView.setOnClickListener(new CheckBoxChainedClickListener(this, listener));
	}
}
