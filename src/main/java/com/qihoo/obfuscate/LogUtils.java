/*
 * A thin wrapper that writes a debug-level message to the Android log.
 */
package com.qihoo.obfuscate;

import android.util.Log;

/**
 * 本类提供了调试日志的输出
 */
public final class LogUtils {
	private LogUtils() {
	}

	/** 输出调试级别的日志 */
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
