package com.qihoo.obfuscate;

import android.content.Context;

/**
 * 本接口声明了网络请求结果到达时的回调方法
 */
public interface RequestCallback {
	/** 在主线程回调请求结果，请求失败时result为null */
	void onResult(String result, Context context);
}
