/*
 * Sets a PostTopicView's image panel to GONE on click, the same action as
 * PostTopicDismissClickListener.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.bbs.view.PostTopicView;

/**
 * 本类封装了点击后隐藏图片面板的监听器
 */
public final class PostTopicHideClickListener implements View.OnClickListener {
	/** 本监听器关联的PostTopicView对象 */
	final PostTopicView view;

	public PostTopicHideClickListener(PostTopicView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// 隐藏图片面板
		PostTopicView.getImagePanel(view).setVisibility(View.GONE);
	}
}
