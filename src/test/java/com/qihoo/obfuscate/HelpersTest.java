package com.qihoo.obfuscate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	private final StringBuilder calls = new StringBuilder();

	@Test
	public void popupDialogShowsListenedButtonsAndEachClickDismissesAndCallsBack() {
		final Activity activity = Robolectric.setupActivity(Activity.class);
		final PopupDialog dialog = new PopupBuilder(activity).setWidth(300).create();
		dialog.setTitle("标题");
		dialog.setMessage("消息");
		dialog.setConfirmListener(() -> calls.append("confirm"));
		dialog.show();
		assertEquals("标题", dialog.titleView.getText().toString());
		assertEquals(View.VISIBLE, dialog.confirmButton.getVisibility());
		assertEquals("确定", dialog.confirmButton.getText().toString());
		assertEquals(View.GONE, dialog.cancelButton.getVisibility());
		dialog.confirmButton.performClick();
		assertFalse(dialog.isShowing());
		assertEquals("confirm", calls.toString());

		final PopupDialog other = new PopupBuilder(activity).create();
		other.setCancelListener(null);
		final View content = new View(activity);
		other.setContentView(content);
		assertEquals(other.scrollView, content.getParent());
		other.closeListener = () -> calls.append("close");
		other.closeButtonContainer.setVisibility(View.VISIBLE);
		other.show();
		other.closeButtonContainer.performClick();
		assertFalse(other.isShowing());
		other.show();
		other.cancelButton.performClick();
		assertFalse(other.isShowing());
		assertEquals("confirmclose", calls.toString());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dpConverterScalesByDensityAndPassesLayoutConstants() {
		final DpSizeConverter converter = new DpSizeConverter(RuntimeEnvironment.getApplication());
		assertEquals(15, converter.toPixels(10));
		assertEquals(15, converter.toPixels(10));
		assertEquals(-1, converter.toPixels(-1));
		assertEquals(-2, converter.toPixels(-2));
		assertEquals(0, converter.toPixels(0));
	}

	@Test
	public void prefetchStartsMessageCenterOnlyForSuccessWithQid() {
		final Application app = RuntimeEnvironment.getApplication();
		UserSession.setQt("qt-alice");
		final PrefetchLoginCallback callback = new PrefetchLoginCallback();
		callback.context = app;
		callback.onPrefetchResult("{\"errno\":1,\"user\":{\"qid\":\"9\"}}", "alice");
		callback.onPrefetchResult("{\"errno\":0,\"user\":{\"qid\":\"\"}}", "alice");
		callback.onPrefetchResult("{\"errno\":0}", "alice");
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
		callback.onPrefetchResult("{\"errno\":0,\"user\":{\"qid\":\"9\",\"username\":\"u\",\"nickname\":\"n\",\"loginemail\":\"m\"}}", "alice");
		final List<Intent> intents = shadowOf(app).getBroadcastIntents();
		assertEquals(1, intents.size());
		final Intent intent = intents.get(0);
		assertEquals(MessageCenterHelper.ACTION, intent.getAction());
		assertEquals("qt-alice", intent.getStringExtra("prefetch_qt"));
		assertEquals("9", intent.getStringExtra("prefetch_qid"));
		assertEquals("alice", intent.getStringExtra("prefetch_login_name"));
		assertEquals("u", intent.getStringExtra("prefetch_user_name"));
		assertEquals("n", intent.getStringExtra("prefetch_nick_name"));
		assertEquals("m", intent.getStringExtra("prefetch_user_mail"));
		assertTrue(intent.getBooleanExtra("prefetch_do_prefetch", false));
		assertFalse(intent.getBooleanExtra("prefetch_start_bind_phone", true));
	}
}
