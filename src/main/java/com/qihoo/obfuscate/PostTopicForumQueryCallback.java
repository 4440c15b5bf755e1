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
	private WeakReference viewRef;

	public PostTopicForumQueryCallback(PostTopicView view) {
		// Held weakly so a pending request does not keep the view alive. Every read must check for
		// null.
		viewRef = new WeakReference(view);
	}

	/** 通知视图查询失败 */
	private void handleFailure() {
		PostTopicView view = (PostTopicView) viewRef.get();
		if (view != null) {
			PostTopicView.onForumQueryFailed(view);
		}
	}

	@Override
	public final void onResult(String result, Context context) {
		String message = "QueryForumTask ----------------> result = " + result;
		DebugLog.trace();
		JSONObject jo = JsonHelper.parse(result);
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
					String qid = jo.optString("forum_id");
					// A missing or empty forum_id is treated as failure.
					if (TextUtils.isEmpty(qid)) {
						handleFailure();
					} else {
						final PostTopicView view = (PostTopicView) viewRef.get();
						// If the view was collected, the result is dropped without any failure
						// notice.
						if (view != null) {
							// 将论坛ID和帖子数据设置到发帖对象中
							TopicPublisher inst = PostTopicView.getPublisher(view);
							final String app = PostTopicView.getPostData().app;
							final String channel = PostTopicView.getPostData().channel;
							final String logo = PostTopicView.getPostData().logo;
							inst.forumId = qid;
							inst.app = app;
							inst.channel = channel;
							inst.logo = logo;
							if (!TextUtils.isEmpty(inst.logo)) {
								// 先上传，再由回调继续提交
								new TopicUploadTask(inst.context, inst.extras).execute(new TopicPublishCallback(inst, (byte) 0), inst.logo);
							} else {
								inst.submit(null);
							}
						}
					}
				}
			}
		}
	}
}
