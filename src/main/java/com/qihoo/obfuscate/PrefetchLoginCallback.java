/*
 * Handles a prefetch login result: when errno is 0 and the user object has a non-empty qid, it
 * copies the user's fields, the session qt and the login name into Intent extras and starts
 * MessageCenterHelper with the inherited context.
 */
package com.qihoo.obfuscate;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 本类封装了处理登录桥预取登录结果，并将用户信息通过Intent交给消息中心辅助类的行为
 */
public final class PrefetchLoginCallback extends LoginBridgeCallback {

	@Override
	public final void onPrefetchResult(String result, String name) {
		LogUtils.debug("LoginBridge", "LoginBridge, doPrefetch login result = " + result);
		if (result != null) {
			try {
				JSONObject jo = new JSONObject(result);

				// remove both reads and strips the key; a missing or non-Integer errno throws, and
				// the catch below swallows it like any JSON parse error.
				Integer errno = (Integer) jo.remove("errno");
				if (errno == 0) {
					JSONObject user = (JSONObject) jo.remove("user");
					if (user != null) {
						String qid = user.optString("qid");
						// An empty qid ends processing without starting anything.
						if (!TextUtils.isEmpty(qid)) {
							String username = user.optString("username");
							String nickname = user.optString("nickname");
							String email = user.optString("loginemail");
							Intent intent = new Intent();
							intent.putExtra("prefetch_qt", UserSession.getQt());
							intent.putExtra("prefetch_qid", qid);
							intent.putExtra("prefetch_login_name", name);
							intent.putExtra("prefetch_user_name", username);
							intent.putExtra("prefetch_nick_name", nickname);
							intent.putExtra("prefetch_user_mail", email);
							intent.putExtra("prefetch_start_bind_phone", false);
							intent.putExtra("prefetch_load_notice", true);
							intent.putExtra("prefetch_start_message_center", true);
							intent.putExtra("prefetch_do_prefetch", true);
							MessageCenterHelper.start(context, intent);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
