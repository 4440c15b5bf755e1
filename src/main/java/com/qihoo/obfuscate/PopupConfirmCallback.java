package com.qihoo.obfuscate;

/**
 * 本接口声明了弹出框按钮被点击时触发的回调方法
 */
public interface PopupConfirmCallback {
	/**
	 * 根据用户操作发生回调事件
	 */
	void onAction();
}
