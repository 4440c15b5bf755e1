package com.qihoopay.outsdk.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qihoo.obfuscate.TabContent;
import com.qihoo.obfuscate.TabItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void checkBoxTapTogglesThenAppListenerSeesNewState() {
		final CustomCheckBox checkBox = new CustomCheckBox(activity);
		final StringBuilder seen = new StringBuilder();
		checkBox.setOnCheckClickListener(v -> seen.append(checkBox.isChecked()).append(' '));
		final View control = checkBox.getChildAt(0);
		control.performClick();
		assertTrue(checkBox.isChecked());
		control.performClick();
		assertFalse(checkBox.isChecked());
		assertEquals("true false ", seen.toString());
	}

	@Test
	public void flipperFlingsToNextPageSettlesSlowDragsAndStopsAtEdges() {
		final FlipperViewer flipper = new FlipperViewer(activity);
		for (int i = 0; i < 3; i++) {
			flipper.addView(new TextView(activity));
		}
		activity.setContentView(flipper, new ViewGroup.LayoutParams(-1, -1));
		shadowOf(Looper.getMainLooper()).idle();
		drag(flipper, 250, 200, 150, 40);
		assertEquals(1, flipper.getCurrentPage());
		assertEquals(flipper.getWidth(), flipper.getScrollX());
		drag(flipper, 200, 190, 180, 2000);
		assertEquals(flipper.getWidth(), flipper.getScrollX());
		drag(flipper, 100, 150, 200, 40);
		drag(flipper, 100, 150, 200, 40);
		assertEquals(0, flipper.getScrollX());
	}

	/** 以duration毫秒从x0经x1拖到x2后松开，并等甩动结束 */
	private static void drag(FlipperViewer flipper, int x0, int x1, int x2, long duration) {
		final long start = SystemClock.uptimeMillis();
		flipper.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x0, 100, 0));
		flipper.dispatchTouchEvent(MotionEvent.obtain(start, start + duration / 2, MotionEvent.ACTION_MOVE, x1, 100, 0));
		flipper.dispatchTouchEvent(MotionEvent.obtain(start, start + duration, MotionEvent.ACTION_UP, x2, 100, 0));
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabTapShowsItsContentAndHidesTheOther() {
		final CustomTabView tabView = new CustomTabView(activity);
		final TabContent[] contents = { new TabContent(activity), new TabContent(activity) };
		for (TabContent content : contents) {
			final TabItem item = new TabItem(tabView);
			item.title = "tab";
			item.content = content;
			tabView.addTab(item);
		}
		assertEquals(View.VISIBLE, contents[0].getVisibility());
		assertEquals(View.GONE, contents[1].getVisibility());
		((ViewGroup) tabView.getChildAt(0)).getChildAt(1).performClick();
		assertEquals(View.GONE, contents[0].getVisibility());
		assertEquals(View.VISIBLE, contents[1].getVisibility());
	}

	@Test
	public void titleBarBackRunsListenerOrFinishesActivity() {
		final CustomTitleBar titleBar = new CustomTitleBar(activity);
		final boolean[] called = { false };
		titleBar.setBackListener(() -> called[0] = true);
		titleBar.getChildAt(0).performClick();
		assertTrue(called[0]);
		assertFalse(activity.isFinishing());
		titleBar.setBackListener(null);
		titleBar.getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
	}
}
