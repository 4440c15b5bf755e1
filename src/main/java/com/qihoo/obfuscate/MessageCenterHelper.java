/*
 * Hands an Intent to the message center by broadcasting it with a fixed action.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.content.Intent;

/**
 * 本类将Intent以广播交给库外的消息中心
 */
public final class MessageCenterHelper {
	/** 消息中心接收的广播动作 */
	public static final String ACTION = "com.qihoopay.outsdk.MESSAGE_CENTER";

	/** 启动消息中心 */
	public static void start(Context context, Intent intent) {
		// The caller's Intent is changed in place, and any action it already had is overwritten.
		intent.setAction(ACTION);
		context.sendBroadcast(intent);
	}
}
