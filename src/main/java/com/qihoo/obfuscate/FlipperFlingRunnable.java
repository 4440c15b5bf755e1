/*
 * Animates one fling of a FlipperViewer: fling starts a linear Scroller, sets state 4 and posts
 * this runnable, and each run moves the viewer by that frame's advance and reposts until the
 * scroll finishes, then sets state -1 and calls settle(0).
 */
package com.qihoo.obfuscate;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.qihoopay.outsdk.component.FlipperViewer;

/**
 * 本类封装了FlipperViewer一次甩动滚动的逐帧任务
 */
public final class FlipperFlingRunnable implements Runnable {
	/** 本任务响应的FlipperViewer对象 */
	final FlipperViewer viewer;
	/** 使用线性插值计算滚动位置的Scroller */
	private Scroller scroller;
	/** 上一帧的滚动x坐标 */
	private int lastX;

	public FlipperFlingRunnable(final FlipperViewer viewer) {
		this.viewer = viewer;
		scroller = new Scroller(viewer.getContext(), new LinearInterpolator());
	}

	private void onScrollEnd() {
		FlipperViewer.setState(viewer, -1);
		viewer.settle(0);
	}

	public final void fling(int distanceX) {
		// 计算滚动的持续时间
		int duration = Math.abs(distanceX) * FlipperViewer.getFlingDurationFactor(viewer) + FlipperViewer.getFlingBaseDuration(viewer);
		// 设置滚动的起始偏移量
		lastX = distanceX < 0 ? Integer.MAX_VALUE : 0;
		FlipperViewer.setState(viewer, 4);
		scroller.startScroll(lastX, 0, distanceX, 0, duration);
		viewer.post(this);
	}

	@Override
	public final void run() {
		// Any other state cancels the fling without settling.
		if (FlipperViewer.getState(viewer) != 4) {
			return;
		}
		if (viewer.getChildCount() == 0) {
			onScrollEnd();
		} else {
			boolean scrolling = scroller.computeScrollOffset();
			final int currentX = scroller.getCurrX();
			// For example, lastX 0 and currX 20 give deltaX -20, so the viewer gets moveBy(20).
			final int deltaX = lastX - currentX;
			// 按本帧偏移量移动
			viewer.moveBy(-deltaX);
			// 重绘
			viewer.invalidate();
			if (scrolling) {
				lastX = currentX;
				viewer.post(this);
			} else {
				onScrollEnd();
			}
		}
	}
}
