/*
 * Holds the data for one tab of a CustomTabView; tabs starts as two empty strings, so both slots
 * begin non-null.
 */
package com.qihoo.obfuscate;

import com.qihoopay.outsdk.component.CustomTabView;

/**
 * 本类封装了选项卡视图中一个标签项数据的属性
 */
public final class TabItem {
	/** 本标签项关联的CustomTabView对象 */
	final CustomTabView tabView;
	/** 本标签项的标题 */
	public String title;
	/** 本标签项的文本数组，默认两个空串 */
	public String[] tabs;
	/** 本标签项的内容 */
	public TabContent content;

	public TabItem(CustomTabView tabView) {
		this.tabView = tabView;
		this.tabs = new String[] { "", "" };
	}
}
