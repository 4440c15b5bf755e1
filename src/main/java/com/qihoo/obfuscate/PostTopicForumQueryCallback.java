/*
 * Handles the forum lookup that submit sends. It unwraps the response in two layers: first
 * error_code, then a JSON string under content. When a forum_id is found, it fills the view's
 * TopicPublisher from the shared post data. It then either uploads the picked image first or
 * submits straight away. Other failures are reported as a toast, either through the view or
 * through handleError.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.text.TextUtils;

import com.qihoopay.outsdk.bbs.view.PostTopicView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 本类封装了查询论坛ID的回调，查询成功后将论坛ID和帖子数据交给发帖对象提交
 */
public final class PostTopicForumQueryCallback extends BaseRequestCallback {
	/** 本回调绑定的PostTopicView对象(弱引用) */
	private WeakReference<PostTopicView> viewRef;

	public PostTopicForumQueryCallback(PostTopicView view) {
		// Held weakly so a pending request does not keep the view alive. Every read must check for
		// null.
		viewRef = new WeakReference<PostTopicView>(view);
	}

	/** 通知视图查询失败 */
	private void handleFailure() {
		PostTopicView view = viewRef.get();
		if (view != null) {
			PostTopicView.onForumQueryFailed(view);
		}
	}

	@Override
	public final void onResult(String result, Context context) {
		DebugLog.trace();
		JSONObject jo = JsonHelper.parse(result);
		// A null result from a network failure also lands here, so it shows forum_query_failed
		// rather than network_error.
		if (jo == null) {
			handleFailure();
		} else {
			int errorCode = -1;
			try {
				// A missing or non-integer error_code leaves -1. That goes to handleError, not
				// handleFailure.
				errorCode = jo.getInt("error_code");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (errorCode != 0) {
				handleError(jo, context);
			} else {
				// content holds a JSON string, so it is parsed a second time.
				jo = JsonHelper.parse(jo.optString("content"));
				if (jo == null) {
					handleFailure();
				} else {
					String forumId = jo.optString("forum_id");
					// A missing or empty forum_id is treated as failure.
					if (TextUtils.isEmpty(forumId)) {
						handleFailure();
					} else {
						final PostTopicView view = viewRef.get();
						// If the view was collected, the result is dropped without any failure
						// notice.
						if (view != null) {
							// 将论坛ID和帖子数据设置到发帖对象中
							TopicPublisher publisher = PostTopicView.getPublisher(view);
							publisher.forumId = forumId;
							// These values come from the static post data, so logo is the image
							// picked most recently in any view.
							publisher.app = PostTopicView.getPostData().app;
							publisher.channel = PostTopicView.getPostData().channel;
							publisher.logo = PostTopicView.getPostData().logo;
							if (!TextUtils.isEmpty(publisher.logo)) {
								// 先上传，再由回调继续提交
								new TopicUploadTask(publisher.context, publisher.extras).execute(new TopicPublishCallback(publisher, (byte) 0), publisher.logo);
							} else {
								// With a null address, encode leaves the logo pair out of the
								// request entirely.
								publisher.submit(null);
							}
						}
					}
				}
			}
		}
	}
}
