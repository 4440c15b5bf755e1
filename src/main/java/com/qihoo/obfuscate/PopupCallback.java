package com.qihoo.obfuscate;

/**
 * 本接口声明了用户操作触发时的回调方法
 */
public interface PopupCallback {
	/** 根据用户操作触发的回调方法 */
	void onAction();
}
