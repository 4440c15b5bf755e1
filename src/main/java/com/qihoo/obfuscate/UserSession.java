/*
 * Process-wide static login state: a user name, plus the qt credential that requests send.
 */
package com.qihoo.obfuscate;

import android.text.TextUtils;

/**
 * 本类保存了已登录用户的用户名和登录凭证(qt)，qt由库外的登录方设置
 */
public final class UserSession {
	/** 已登录用户的用户名 */
	private static String userName;
	/** 登录凭证 */
	private static String qt;

	private UserSession() {
	}

	public static void setUserName(String name) {
		userName = name;
	}

	/** 已保存用户名时视为已登录 */
	public static boolean isLoggedIn() {
		// Only the user name counts here; qt is not checked.
		return !TextUtils.isEmpty(userName);
	}

	public static String getQt() {
		return qt;
	}

	public static void setQt(String value) {
		qt = value;
	}
}
