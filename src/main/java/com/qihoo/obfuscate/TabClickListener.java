/*
 * Selects the CustomTabView tab whose index is stored as the clicked view's tag.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.component.CustomTabView;

/**
 * 本类封装了响应选项卡视图中标签项点击事件的监听器
 */
public final class TabClickListener implements View.OnClickListener {
	/** 本监听器关联的CustomTabView对象 */
	final CustomTabView tabView;
	
	public TabClickListener(CustomTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public final void onClick(View v) {
		// The tag must be a non-null Integer; anything else throws on the cast or unboxing.
		int index = (Integer) v.getTag();
		// 切换到被点击标签对应的选项卡
		tabView.selectTab(index, false);
	}
}
