/*
 * Handles the PopupDialog cancel button: it dismisses the dialog first, then runs the dialog's
 * cancel callback only when one has been set.
 */
package com.qihoo.obfuscate;

import android.view.View;

/**
 * 本类封装了响应弹出框取消按钮点击事件的监听器
 */
final class CancelClickListener implements View.OnClickListener {
	/** 本监听器关联的PopupDialog对象 */
	final PopupDialog dialog;

	CancelClickListener(PopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.hide();
		if (dialog.cancelListener != null) {
			// 调用用户定制的弹出框取消按钮点击的行为回调
			dialog.cancelListener.onAction();
		}
	}
}
