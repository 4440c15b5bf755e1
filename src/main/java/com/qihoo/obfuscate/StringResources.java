/*
 * Supplies fixed UI texts by key.
 */
package com.qihoo.obfuscate;

/**
 * 本类提供了界面文字，按StringKey的顺序排列
 */
public final class StringResources {
	/** 与StringKey一一对应的文字 */
	private static final String[] TEXTS = { "取消", "确定", "返回", "请输入标题", "请输入内容", "搜索", "发表", "更换", "删除", "隐藏", "加载中…",
			"请先登录", "发表成功", "论坛查询失败", "网络错误" };

	private StringResources() {
	}

	/** 取得键对应的文字 */
	public static String get(StringKey key) {
		// The ordinal is the array index. For example, network_error has ordinal 14 and gives the
		// last of the 15 entries.
		return TEXTS[key.ordinal()];
	}
}
