/*
 * Sends one POST per call on a new background thread to a server base address plus a relative
 * path. The response text is then delivered to a RequestCallback on the main thread. The base
 * address is read from a system property on every call. encode builds the URL-encoded form bodies
 * that callers pass in.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 本类封装了在后台线程向论坛服务器发送POST请求、在主线程回调应答文本的网络任务，发帖视图打开时用它请求用户信息
 */
public class BaseNetTask {
	/** 指定论坛服务器地址的系统属性，默认指向本机 */
	public static final String SERVER_PROPERTY = "outsdk.bbs.server";
	/** 论坛服务器的默认地址 */
	public static final String DEFAULT_SERVER = "http://localhost:8090/";

	/** 以表单参数发送请求 */
	public final void execute(Context context, String path, String params, RequestCallback callback) {
		execute(context, path, params.getBytes(StandardCharsets.UTF_8), callback);
	}

	/** 发送请求体，应答文本在主线程交给回调 */
	final void execute(final Context context, String path, final byte[] body, final RequestCallback callback) {
		// The path is appended as is, so it may carry a query string, as the upload path does.
		final String address = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + path;
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				String result = null;
				try {
					final HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
					conn.setDoOutput(true);
					try (OutputStream out = conn.getOutputStream()) {
						out.write(body);
					}
					try (InputStream in = conn.getInputStream()) {
						result = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// result stays null after any IOException, and the callback is posted either way,
				// so every callback must accept a null result.
				final String answer = result;
				handler.post(() -> callback.onResult(answer, context));
			}
		}.start();
	}

	/** 将键值对编码为表单参数，值为null的参数略过 */
	public static String encode(String... pairs) {
		final StringBuilder sb = new StringBuilder();
		// The i + 1 bound drops a trailing key that has no value. For example,
		// encode("a","1","b",null,"c","x y") gives "a=1&c=x+y". Keys themselves are not encoded.
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			if (pairs[i + 1] != null) {
				sb.append(sb.length() == 0 ? "" : "&").append(pairs[i]).append('=')
						.append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
			}
		}
		return sb.toString();
	}
}
