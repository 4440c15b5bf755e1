package com.qihoo.obfuscate;

import android.content.Context;

/**
 * 本类声明了登录桥预取登录结果的回调，调用它的登录桥先设置context
 */
public abstract class LoginBridgeCallback {
	/** 登录桥设置的上下文 */
	public Context context;

	/** 预取登录结果到达时回调，name为登录名 */
	public abstract void onPrefetchResult(String result, String name);
}
