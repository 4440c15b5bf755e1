/*
 * Handles the PopupDialog confirm button: it dismisses the dialog, then calls confirmListener when
 * it is non-null, so a dialog with no callback just closes.
 */
package com.qihoo.obfuscate;

import android.view.View;

/**
 * 本类封装了响应提示框确认按钮点击事件的监听器
 */
final class ConfirmClickListener implements View.OnClickListener {
	/** 本监听器关联的PopupDialog对象 */
	final PopupDialog dialog;

	ConfirmClickListener(PopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.hide();
		if (dialog.confirmListener != null) {
			// 调用用户定制的弹出框确认按钮点击的行为回调
			dialog.confirmListener.onAction();
		}
	}
}
