/*
 * Logs the caller's stack frame under the tag DebugLog.
 */
package com.qihoo.obfuscate;

import android.util.Log;

/**
 * 本类提供了记录调用位置的调试日志
 */
public final class DebugLog {
	private DebugLog() {
	}

	/** 记录调用者所在的类、方法和行号 */
	public static void trace() {
		// Frame 0 is trace itself, so frame 1 is the method that called it.
		Log.d("DebugLog", String.valueOf(new Throwable().getStackTrace()[1]));
	}
}
