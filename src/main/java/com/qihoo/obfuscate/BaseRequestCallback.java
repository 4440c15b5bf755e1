/*
 * Gives request callbacks one way to report failure: a short toast with the server's error_msg, or
 * the network_error text when there is no parsed response or no error_msg key.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * 本类封装了请求回调的公共行为：向用户提示服务器返回的错误信息
 */
public abstract class BaseRequestCallback implements RequestCallback {
	/** 提示服务器返回的错误信息，没有应答时提示网络错误 */
	protected final void handleError(JSONObject jo, Context context) {
		final String networkError = StringResources.get(StringKey.network_error);
		Toast.makeText(context, jo == null ? networkError : jo.optString("error_msg", networkError), Toast.LENGTH_SHORT).show();
	}
}
