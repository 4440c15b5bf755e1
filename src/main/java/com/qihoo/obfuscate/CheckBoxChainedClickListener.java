/*
 * Chains two click actions for a CustomCheckBox: the listener returned by
 * CustomCheckBox.getToggleListener runs first, then the optional extra listener receives the same
 * clicked view.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.component.CustomCheckBox;

/**
 * 本类封装了链式处理复选框控件点击的监听器
 */
public final class CheckBoxChainedClickListener implements View.OnClickListener {
	/** 本监听器关联的CustomCheckBox对象 */
	final CustomCheckBox checkBox;
	/** 额外的点击监听器，可为null */
	final View.OnClickListener listener;

	public CheckBoxChainedClickListener(CustomCheckBox checkBox, View.OnClickListener listener) {
		this.checkBox = checkBox;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		// 先执行复选框自身的点击处理
		CustomCheckBox.getToggleListener(checkBox).onClick(v);
		// A null extra listener means the click only does the toggle step.
		if (listener != null) {
			// 响应用户设置的点击监听
			listener.onClick(v);
		}
	}
}
