/*
 * Reads the picked image through its content URI and posts the bytes to upload, with the app from
 * extras in the query.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * 本类封装了上传帖子图片的网络任务
 */
public final class TopicUploadTask extends BaseNetTask {
	/** 上传使用的上下文 */
	private final Context context;
	/** 宿主交给发帖视图的参数 */
	private final Bundle extras;

	public TopicUploadTask(Context context, Bundle extras) {
		this.context = context;
		this.extras = extras;
	}

	/** 上传image指向的图片，应答交给回调；图片读取失败时回调null */
	public final void execute(RequestCallback callback, String image) {
		// The whole image is read on the calling thread before the background request starts.
		try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(image))) {
			execute(context, "upload?" + encode("app", extras.getString("app")), in.readAllBytes(), callback);
		} catch (IOException e) {
			e.printStackTrace();
			// On this failure path the callback runs directly on the calling thread, not through
			// the main-thread handler.
			callback.onResult(null, context);
		}
	}
}
