/*
 * Refreshes the PostTopicView's topic list on every text change, skipping the refresh while the
 * list view is null.
 */
package com.qihoo.obfuscate;

import android.text.Editable;
import android.text.TextWatcher;

import com.qihoopay.outsdk.bbs.view.PostTopicView;

/**
 * 本类封装了在文本变化时刷新话题列表视图的监听器
 */
public final class PostTopicTextWatcher implements TextWatcher {
	/** 本监听器关联的PostTopicView对象 */
	final PostTopicView view;

	public PostTopicTextWatcher(PostTopicView view) {
		this.view = view;
	}

	/**
	 * The before and after hooks are left empty; onTextChanged alone triggers the refresh.
	 */
	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (PostTopicView.getTopicListView(view) != null) {
			PostTopicView.getTopicListView(view).refresh();
		}
	}
}
