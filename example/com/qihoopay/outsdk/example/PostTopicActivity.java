/*
 * Hosts the post-topic screen. A vertical layout holds a title bar on top and a PostTopicView
 * below, built from the launching Intent's extras, and image-picker results are handed back to
 * that view.
 */
package com.qihoopay.outsdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.qihoopay.outsdk.bbs.view.PostTopicView;
import com.qihoopay.outsdk.component.CustomTitleBar;

/**
 * 库的示例：标题栏下放一个发帖视图，并把图片选择的结果转交给它；Intent的extras带上app和channel
 */
public class PostTopicActivity extends Activity {
	PostTopicView postTopicView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		final CustomTitleBar titleBar = new CustomTitleBar(this);
		titleBar.setTitle("发表新帖");
		root.addView(titleBar);
		// The extras may be null; the view then uses an empty Bundle.
		postTopicView = new PostTopicView(this, getIntent().getExtras());
		// Both -1 values are LayoutParams.MATCH_PARENT, so the view fills the space under the
		// title bar.
		root.addView(postTopicView, new LinearLayout.LayoutParams(-1, -1));
		setContentView(root);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without this forwarding, a picked image never reaches the view.
		postTopicView.onActivityResult(requestCode, resultCode, data);
	}
}
