/*
 * Holds one post's fields, which are filled in by the view and by the forum lookup callback, and
 * sends them to topic/post.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.os.Bundle;

/**
 * 本类封装了向论坛提交一个新帖子的发帖对象
 */
public final class TopicPublisher {
	/** 论坛ID */
	public String forumId;
	/** 应用标识 */
	public String app;
	/** 渠道 */
	public String channel;
	/** 所选图片，可为null */
	public String logo;
	/** 帖子标题 */
	public String title;
	/** 帖子内容 */
	public String content;
	/** 发帖使用的上下文 */
	public final Context context;
	/** 宿主交给发帖视图的参数 */
	public final Bundle extras;

	public TopicPublisher(Context context, Bundle extras) {
		// extras is kept for TopicUploadTask, which reads the app value from it.
		this.context = context;
		this.extras = extras;
	}

	/** 提交帖子，imageAddress为已上传图片的地址，可为null */
	public final void submit(String imageAddress) {
		// qt is read at send time. encode drops null fields, so a null imageAddress sends no logo.
		new BaseNetTask().execute(context, "topic/post", BaseNetTask.encode("forum_id", forumId, "app", app, "channel", channel, "qt",
				UserSession.getQt(), "title", title, "content", content, "logo", imageAddress), new TopicPublishCallback(this, (byte) 1));
	}
}
