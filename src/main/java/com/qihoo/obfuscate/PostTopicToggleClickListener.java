/*
 * Branches on the clicked view's tag: a tag reading "no" starts image picking, and any other tag,
 * including none, which String.valueOf turns into "null", hides the soft keyboard and shows the
 * image panel.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.bbs.view.PostTopicView;

/**
 * 本类封装了根据被点击视图的标签选择图片或显示图片面板的监听器
 */
public final class PostTopicToggleClickListener implements View.OnClickListener {
	/** 本监听器关联的PostTopicView对象 */
	final PostTopicView view;

	public PostTopicToggleClickListener(PostTopicView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if ("no".equals(String.valueOf(v.getTag()))) {
			PostTopicView.pickImage(view);
		} else {
			UiUtils.hideSoftInput(PostTopicView.getHostContext(view));

			// 显示图片面板
			PostTopicView.getImagePanel(view).setVisibility(View.VISIBLE);
		}
	}
}
