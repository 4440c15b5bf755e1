/*
 * Click listener for the image panel's change button; it opens the system image picker through the
 * view it was built with.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.bbs.view.PostTopicView;

/**
 * 本类封装了点击后选择图片的监听器
 */
public final class PostTopicPickImageClickListener implements View.OnClickListener {
	/** 本监听器关联的PostTopicView对象 */
	final PostTopicView view;

	public PostTopicPickImageClickListener(PostTopicView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Opens the picker whatever the clicked view's tag is.
		PostTopicView.pickImage(view);
	}
}
