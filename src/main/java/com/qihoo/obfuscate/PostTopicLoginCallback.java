/*
 * Handles a user-info response for a PostTopicView: it stores the username when error_code and
 * then content.errno are both 0, stops the loading indicator, and shows the login hint if the
 * session still reports no login.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.view.View;

import com.qihoopay.outsdk.bbs.view.PostTopicView;

import org.json.JSONObject;

/**
 * 本类封装了处理用户信息请求结果并更新发帖视图显示的回调
 */
public final class PostTopicLoginCallback implements RequestCallback {
	/** 本回调绑定的视图对象 */
	final PostTopicView view;

	public PostTopicLoginCallback(PostTopicView view) {
		this.view = view;
	}

	@Override
    public final void onResult(String result, Context context) {
		DebugLog.trace();
		JSONObject jo = JsonHelper.parse(result);
		// The optInt defaults of -1 make a missing code count as failure; a failure skips only the
		// username update, not the view steps below.
		if (jo != null && jo.optInt("error_code", -1) == 0) {
			jo = jo.optJSONObject("content");
			if (jo != null && jo.optInt("errno", -1) == 0) {
				jo = jo.optJSONObject("data");
				if (jo != null) {
					UserSession.setUserName(jo.optString("username"));
				}
			}
		}
		if (PostTopicView.getLoadingLayout(view) != null && PostTopicView.getLoadingIcon(view) != null) {
			PostTopicView.getLoadingIcon(view).clearAnimation();
			PostTopicView.getLoadingLayout(view).setVisibility(View.GONE);
		}

		if (!UserSession.isLoggedIn() && PostTopicView.getLoginHint(view) != null) {
			PostTopicView.getLoginHint(view).setVisibility(View.VISIBLE);
		}
    }
}
