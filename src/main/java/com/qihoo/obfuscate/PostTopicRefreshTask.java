/*
 * Calls PostTopicView.refreshContent, then invalidates the topic list view so it redraws; the list
 * view must be non-null when this runs.
 */
package com.qihoo.obfuscate;

import com.qihoopay.outsdk.bbs.view.PostTopicView;

/**
 * 本类封装了刷新PostTopicView内容并重绘的任务
 */
public final class PostTopicRefreshTask implements Runnable {
	/** 本任务负责刷新的PostTopicView对象 */
	final PostTopicView view;

	public PostTopicRefreshTask(PostTopicView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		PostTopicView.refreshContent(view);
		// 重新绘制话题列表视图
		PostTopicView.getTopicListView(view).invalidate();
	}
}
