/*
 * Asks the PostTopicView's topic list to refresh on click, doing nothing while the list view is
 * null, so clicks before the list exists are ignored.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.bbs.view.PostTopicView;

/**
 * 本类封装了点击后刷新话题列表视图的监听器
 */
public final class PostTopicSearchClickListener implements View.OnClickListener {
	/** 本监听器关联的PostTopicView对象 */
	final PostTopicView view;

	public PostTopicSearchClickListener(PostTopicView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (PostTopicView.getTopicListView(view) != null) {
			PostTopicView.getTopicListView(view).refresh();
		}
	}
}
