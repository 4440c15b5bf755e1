package com.qihoopay.outsdk.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.obfuscate.PopupCallback;
import com.qihoo.obfuscate.ResourceLoader;
import com.qihoo.obfuscate.StringKey;
import com.qihoo.obfuscate.StringResources;
import com.qihoo.obfuscate.TitleBarBackClickListener;
import com.qihoo.obfuscate.UiUtils;

/**
 * 本类封装了带返回按钮和标题的标题栏视图，须放在Activity中
 */
public final class CustomTitleBar extends RelativeLayout {
	/** 指向标题的指针 */
	private final TextView titleView;
	/** 返回按钮触发的回调，为null时结束所在的Activity */
	private PopupCallback backListener;

	public CustomTitleBar(Activity activity) {
		super(activity);
		final ResourceLoader resources = ResourceLoader.getInstance(activity);
		final int padding = UiUtils.dipToPx(activity, 5.0f);
		// 0xFF1E88E5，蓝色背景配白色标题
		setBackgroundColor(-14776091);
		setPadding(padding, padding, padding, padding);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.dipToPx(activity, 60.0f), UiUtils.dipToPx(activity, 36.0f));
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		final Button backButton = new Button(activity);
		backButton.setLayoutParams(params);
		backButton.setTextColor(-10066330);
		backButton.setText(StringResources.get(StringKey.back));
		ResourceLoader.setButtonBackground(backButton, resources.getDrawable("qihoo_button_normal.9.png"),
				resources.getDrawable("qihoo_button_pressed.9.png"), resources.getDrawable("qihoo_btn_red_disabled.9.png"));
		backButton.setOnClickListener(new TitleBarBackClickListener(this));
		addView(backButton);
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		this.titleView = new TextView(activity);
		this.titleView.setLayoutParams(params);
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiUtils.scaleTextSize(activity, 18.0f));
		this.titleView.setTextColor(Color.WHITE);
		addView(this.titleView);
	}

	public final void setTitle(String title) {
		this.titleView.setText(title);
	}

	/** 设置返回按钮的回调，设置后返回按钮不再结束Activity */
	public final void setBackListener(PopupCallback listener) {
		this.backListener = listener;
	}

	public static PopupCallback getBackListener(CustomTitleBar titleBar) {
		return titleBar.backListener;
	}

	/** 取得标题栏所在的Activity */
	public static Activity getActivity(CustomTitleBar titleBar) {
		return (Activity) titleBar.getContext();
	}
}
