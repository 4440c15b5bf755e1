/*
 * Creates a PopupDialog up front; setWidth gives it a fixed width with wrap-content height and
 * must come before create, which runs build.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 本类封装了弹出框的构建器
 */
public final class PopupBuilder {
	/** 本构建器对应的弹出框 */
	PopupDialog dialog;

	public PopupBuilder(Context context) {
		this.dialog = new PopupDialog(context);
	}

	public final PopupBuilder setWidth(int pixel) {
		dialog.layoutParams = new ViewGroup.LayoutParams(pixel, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public final PopupDialog create() {
		dialog.build();
		return dialog;
	}
}
