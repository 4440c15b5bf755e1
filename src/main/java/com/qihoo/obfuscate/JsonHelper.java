/*
 * Parses text into a JSONObject and turns any exception, including one caused by null input, into
 * a null return.
 */
package com.qihoo.obfuscate;

import org.json.JSONObject;

/**
 * 本类提供了JSON文本的解析
 */
public final class JsonHelper {
	private JsonHelper() {
	}

	/** 解析JSON对象文本，不是JSON对象时返回null */
	public static JSONObject parse(String text) {
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			return null;
		}
	}
}
