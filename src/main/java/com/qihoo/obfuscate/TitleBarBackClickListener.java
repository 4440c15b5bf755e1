/*
 * Handles the back button of a CustomTitleBar: it calls the title bar's back callback when one is
 * set, and otherwise finishes the title bar's activity.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.component.CustomTitleBar;

/**
 * 本类封装了响应标题栏视图中返回按钮点击事件的监听器
 */
public final class TitleBarBackClickListener implements View.OnClickListener {
	/** 本监听器关联的CustomTitleBar对象 */
	final CustomTitleBar titleBar;
	
	public TitleBarBackClickListener(CustomTitleBar titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public final void onClick(View v) {
		if (CustomTitleBar.getBackListener(titleBar) != null) {
			CustomTitleBar.getBackListener(titleBar).onAction();
		} else {
			// 未设置回调时直接结束所在的Activity
			CustomTitleBar.getActivity(titleBar).finish();
		}
	}
}
