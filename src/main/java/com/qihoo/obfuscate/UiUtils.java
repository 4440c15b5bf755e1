/*
 * Small UI helpers for density conversion, text scaling, bitmap scaling and hiding the soft
 * keyboard.
 */
package com.qihoo.obfuscate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 本类提供了尺寸换算、字号缩放、图片缩放和软键盘等界面工具方法
 */
public final class UiUtils {
	private UiUtils() {
	}

	/** 将dp尺寸换算为像素 */
	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 +
		// 0.5, which becomes 28 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 按屏幕最短边相对360dp的比例缩放字号，最大不超过原字号 */
	public static float scaleTextSize(Context context, float size) {
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		final float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
		// For example, a 600 px short side at density 2 is 300dp, so size 14 becomes 14 × 300 /
		// 360 ≈ 11.7. Screens whose short side is 360dp or more keep the size unchanged.
		return size * Math.min(1.0f, shortSide / 360.0f);
	}

	/** 将图片缩放到指定的像素尺寸 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** 隐藏上下文所在Activity的软键盘 */
	public static void hideSoftInput(Context context) {
		// Other contexts have no window to take a token from, so nothing happens.
		if (context instanceof Activity) {
			final View view = ((Activity) context).getWindow().getDecorView();
			final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
