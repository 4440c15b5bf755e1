/*
 * Handles both responses of publishing: step 0 for the image upload and step 1 for the post
 * itself.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * 本类封装了发帖过程的回调：step为0时处理图片上传的应答并带图片地址提交，为1时向用户提示发帖结果
 */
public final class TopicPublishCallback extends BaseRequestCallback {
	/** 本回调关联的发帖对象 */
	final TopicPublisher publisher;
	/** 应答所属的步骤 */
	final byte step;

	public TopicPublishCallback(TopicPublisher publisher, byte step) {
		this.publisher = publisher;
		this.step = step;
	}

	@Override
	public final void onResult(String result, Context context) {
		final JSONObject jo = JsonHelper.parse(result);
		// A missing error_code counts as -1, so only an explicit 0 is treated as success.
		if (jo == null || jo.optInt("error_code", -1) != 0) {
			handleError(jo, context);
		} else if (step == 0) {
			// submit sends the post with a step-1 callback, which ends the chain with a success
			// toast.
			publisher.submit(jo.optJSONObject("content").optString("url"));
		} else {
			Toast.makeText(context, StringResources.get(StringKey.post_success), Toast.LENGTH_SHORT).show();
		}
	}
}
