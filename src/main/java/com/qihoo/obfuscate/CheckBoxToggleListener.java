/*
 * Flips a CustomCheckBox on click by reading its current checked state and writing back the
 * inverse through setChecked, passing false as the second argument.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.component.CustomCheckBox;

/**
 * 本类封装了响应通用复选框视图中复选框控件点击事件的监听器
 */
public final class CheckBoxToggleListener implements View.OnClickListener {
	/** 本监听器关联的CustomCheckBox对象 */
	final CustomCheckBox checkBox;

	public CheckBoxToggleListener(CustomCheckBox checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(View v) {
		// 取反之前的选中状态
		checkBox.setChecked(!CustomCheckBox.getCheckedState(checkBox), false);
	}
}
