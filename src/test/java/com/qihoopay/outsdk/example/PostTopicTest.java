package com.qihoopay.outsdk.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.qihoo.obfuscate.BaseNetTask;
import com.qihoo.obfuscate.PostTopicForumQueryCallback;
import com.qihoo.obfuscate.UserSession;
import com.qihoopay.outsdk.bbs.view.PostTopicView;

import forum.ForumServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostTopicTest {
	private ForumServer server;
	private PostTopicActivity activity;
	private PostTopicView view;

	@Before
	public void startServer() throws Exception {
		server = new ForumServer(0);
		System.setProperty(BaseNetTask.SERVER_PROPERTY, "http://localhost:" + server.getPort() + "/");
		UserSession.setUserName(null);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 以登录凭证qt和应用app打开示例Activity */
	private void open(String qt, String app) {
		UserSession.setQt(qt);
		activity = Robolectric.buildActivity(PostTopicActivity.class, new Intent().putExtra("app", app).putExtra("channel", "c1")).setup().get();
		view = activity.postTopicView;
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private View child(View root, int... path) {
		for (int index : path) {
			root = ((ViewGroup) root).getChildAt(index);
		}
		return root;
	}

	/** 选择一张图片，返回它的地址 */
	private Uri pickImage(ShadowActivity shadow) throws Exception {
		final Intent picker = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		final File file = File.createTempFile("pick", ".png");
		Files.copy(BaseNetTask.class.getResourceAsStream("post_no_img_normal.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		return Uri.fromFile(file);
	}

	@Test
	public void imagePickShowRemoveChangeAndHide() throws Exception {
		open("qt-alice", "demo");
		final ShadowActivity shadow = shadowOf(activity);
		final View imageButton = PostTopicView.getImageButton(view);
		final View panel = PostTopicView.getImagePanel(view);
		imageButton.performClick();
		final Uri image = pickImage(shadow);
		assertEquals("yes", imageButton.getTag());
		assertEquals(image.toString(), PostTopicView.getPostData().logo);
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(child(view, 0, 0, 0), 0);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		imageButton.performClick();
		assertFalse(shadowOf(imm).isSoftInputVisible());
		assertEquals(View.VISIBLE, panel.getVisibility());
		child(panel, 0, 1, 1).performClick();
		assertEquals("no", imageButton.getTag());
		assertEquals(View.GONE, panel.getVisibility());
		assertNull(PostTopicView.getPostData().logo);
		child(panel, 0, 1, 0).performClick();
		pickImage(shadow);
		imageButton.performClick();
		child(panel, 0, 1, 2).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		imageButton.performClick();
		panel.performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals("yes", imageButton.getTag());
		assertNotNull(PostTopicView.getPostData().logo);
	}

	@Test
	public void typingOrSearchListsMatchingTopics() throws Exception {
		server.topics.add(Map.of("title", "春天来了", "app", "demo"));
		server.topics.add(Map.of("title", "夏天", "app", "demo"));
		open("qt-alice", "demo");
		final ListView list = PostTopicView.getTopicListView(view);
		((EditText) child(view, 0, 0, 0)).setText("春");
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("春天来了", list.getAdapter().getItem(0));
		server.topics.add(Map.of("title", "春雨", "app", "demo"));
		child(view, 0, 0, 1).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
	}

	@Test
	public void openingLoadsUserAndShowsLoginHintOnlyWithoutKnownToken() throws Exception {
		synchronized (server) {
			open("qt-alice", "demo");
			assertEquals(View.VISIBLE, PostTopicView.getLoadingLayout(view).getVisibility());
			assertNotNull(PostTopicView.getLoadingIcon(view).getAnimation());
		}
		waitFor(() -> PostTopicView.getLoadingLayout(view).getVisibility() == View.GONE);
		assertNull(PostTopicView.getLoadingIcon(view).getAnimation());
		assertTrue(UserSession.isLoggedIn());
		assertEquals(View.GONE, PostTopicView.getLoginHint(view).getVisibility());
		UserSession.setUserName(null);
		open("unknown", "demo");
		waitFor(() -> PostTopicView.getLoginHint(view).getVisibility() == View.VISIBLE);
		assertFalse(UserSession.isLoggedIn());
	}

	@Test
	public void publishPostsTopicWithUploadedImageAndReportsForumErrors() throws Exception {
		open("qt-alice", "demo");
		((EditText) child(view, 0, 0, 0)).setText("新帖");
		((EditText) child(view, 0, 2)).setText("内容");
		child(view, 0, 3, 1).performClick();
		waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		final Map<String, String> topic = server.topics.get(0);
		assertEquals("新帖", topic.get("title"));
		assertEquals("内容", topic.get("content"));
		assertEquals("alice", topic.get("username"));
		assertNull(topic.get("logo"));
		final ListView list = PostTopicView.getTopicListView(view);
		child(view, 0, 0, 1).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1 && "新帖".equals(list.getAdapter().getItem(0)));

		PostTopicView.getImageButton(view).performClick();
		pickImage(shadowOf(activity));
		child(view, 0, 3, 1).performClick();
		waitFor(() -> server.topics.size() == 2);
		assertTrue(server.topics.get(1).get("logo").startsWith("http://localhost:" + server.getPort() + "/image/"));

		open("qt-alice", null);
		child(view, 0, 3, 1).performClick();
		waitFor(() -> "app missing".equals(ShadowToast.getTextOfLatestToast()));
		new PostTopicForumQueryCallback(view).onResult("{\"error_code\":0,\"content\":\"{}\"}", activity);
		assertEquals("论坛查询失败", ShadowToast.getTextOfLatestToast());
	}
}
