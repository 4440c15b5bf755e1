/*
 * Converts dp sizes to pixels with UiUtils.dipToPx and caches each result per instance, keyed by
 * the dp value.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * 本类提供了将dp尺寸转换为像素的工具，并缓存转换结果
 */
public final class DpSizeConverter {
	/** 本对象的尺寸转换结果缓存 */
	private SparseArray<Integer> sizeCache = new SparseArray<Integer>();
	/** 转换时使用的上下文 */
	private Context context;
	/** 上下文对应的资源辅助对象 */
	public ResourceLoader resources;

	public DpSizeConverter(Context context) {
		this.context = context;
		// 初始化资源辅助对象
		this.resources = ResourceLoader.getInstance(this.context);
	}

	/**
	 * 将dp尺寸转换到像素，布局常量和0原样返回
	 */
	public final int toPixels(int size) {
		// WRAP_CONTENT, MATCH_PARENT and 0 skip both conversion and caching, so layout constants
		// pass through unchanged.
		switch (size) {
		case ViewGroup.LayoutParams.WRAP_CONTENT:
		case ViewGroup.LayoutParams.MATCH_PARENT:
		case 0:
			return size;
		default:
			// 检查当前需要转换的尺寸是否已经计算过
			Integer bufferedSize = this.sizeCache.get(size);
			// The first toPixels(10) converts and stores the result; later calls with 10 reuse it.
			if (bufferedSize == null) {
				bufferedSize = UiUtils.dipToPx(context, size);
				// 缓存转换结果
				this.sizeCache.put(size, bufferedSize);
			}
			return bufferedSize;
		}
	}
}
