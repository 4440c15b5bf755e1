/*
 * Loads bitmaps packaged as class-path resources next to this class and wraps them as drawables or
 * button backgrounds. One shared instance is kept, and it is replaced whenever a different
 * application context asks for it.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;

/**
 * 本类封装了按文件名加载库内图片资源的辅助对象，图片随库放在本包的类路径下
 */
public final class ResourceLoader {
	/** 当前的资源辅助对象 */
	private static ResourceLoader instance;
	/** 加载资源使用的上下文 */
	private final Context context;

	private ResourceLoader(Context context) {
		this.context = context;
	}

	/** 取得应用上下文对应的资源辅助对象 */
	public static ResourceLoader getInstance(Context context) {
		// The instance keeps the application context when one exists, so it does not hold the
		// Activity passed in.
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.context != app) {
			instance = new ResourceLoader(app);
		}
		return instance;
	}

	/** 按文件名加载图片，不存在时返回null */
	public final Bitmap getBitmap(String name) {
		// A name without a leading slash resolves inside this class's package.
		return BitmapFactory.decodeStream(ResourceLoader.class.getResourceAsStream(name));
	}

	/** 按文件名加载图片并包装为Drawable */
	public final Drawable getDrawable(String name) {
		return new BitmapDrawable(context.getResources(), getBitmap(name));
	}

	/** 将指定图片设置为视图背景 */
	public final void setBackground(View view, String name) {
		view.setBackground(getDrawable(name));
	}

	/** 为按钮设置按下、禁用和普通三种状态的背景 */
	public static void setButtonBackground(Button button, Drawable normal, Drawable pressed, Drawable disabled) {
		// StateListDrawable uses the first entry that matches. Pressed therefore wins over
		// disabled, and the empty set, added last, catches every other state. If the empty set
		// were added first, it would match every time.
		final StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, pressed);
		states.addState(new int[] { -android.R.attr.state_enabled }, disabled);
		states.addState(new int[0], normal);
		button.setBackground(states);
	}
}
