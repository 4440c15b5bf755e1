package com.qihoopay.outsdk.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.qihoo.obfuscate.FlipperFlingRunnable;

/**
 * 本类封装了将子视图作为并排的页面、一次显示一页并随手指翻页的视图
 */
public final class FlipperViewer extends ViewGroup {
	/** 本视图的甩动任务 */
	private final FlipperFlingRunnable flingRunnable;
	/** 开始拖动所需的最小移动距离 */
	private final int touchSlop;
	/** 视为快速滑动的最小速度 */
	private final int minFlingVelocity;
	/** 当前状态，4表示甩动中，-1表示停止 */
	private int state = -1;
	/** 手指的速度追踪器 */
	private VelocityTracker velocityTracker;
	/** 按下时的x坐标 */
	private float downX;
	/** 上一个触摸事件的x坐标 */
	private float lastX;
	/** 按下时所在的页 */
	private int downPage;

	public FlipperViewer(Context context) {
		super(context);
		this.flingRunnable = new FlipperFlingRunnable(this);
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		this.touchSlop = configuration.getScaledTouchSlop();
		this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	public static void setState(FlipperViewer viewer, int state) {
		viewer.state = state;
	}

	public static int getState(FlipperViewer viewer) {
		return viewer.state;
	}

	/** 甩动时长中每像素距离的毫秒数 */
	public static int getFlingDurationFactor(FlipperViewer viewer) {
		return 1;
	}

	/** 甩动时长的基础毫秒数 */
	public static int getFlingBaseDuration(FlipperViewer viewer) {
		return 100;
	}

	/** 取得当前最靠近的页序号 */
	public final int getCurrentPage() {
		return Math.round((float) getScrollX() / getWidth());
	}

	/** 页面随手指移动dx像素，不越过首页和末页 */
	public final void moveBy(int dx) {
		final int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
		scrollTo(Math.max(0, Math.min(maxX, getScrollX() - dx)), 0);
	}

	/** 停靠到最近的页再偏移offset页 */
	public final void settle(int offset) {
		final int page = Math.max(0, Math.min(getChildCount() - 1, getCurrentPage() + offset));
		scrollTo(page * getWidth(), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		final int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			child.layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 按下事件先交给自身记录，水平移动超过阈值后拦截给自身拖动
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			onTouchEvent(ev);
			return false;
		}
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// 按下时停止正在进行的甩动
			this.state = -1;
			this.downX = this.lastX = ev.getX();
			this.downPage = getCurrentPage();
			break;
		case MotionEvent.ACTION_MOVE:
			moveBy((int) (ev.getX() - lastX));
			this.lastX += (int) (ev.getX() - lastX);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			final float velocity = velocityTracker.getXVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (Math.abs(velocity) > minFlingVelocity) {
				// 快速滑动时甩向相邻的页，距离即到该页的剩余距离
				final int page = Math.max(0, Math.min(getChildCount() - 1, downPage + (velocity < 0 ? 1 : -1)));
				flingRunnable.fling(getScrollX() - page * getWidth());
			} else {
				settle(0);
			}
			break;
		}
		return true;
	}
}
