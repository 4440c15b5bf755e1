/*
 * Builds the new-post screen in code. It has a title field with a search button, a topic list, a
 * content field, an image button, a submit button, a login hint, a spinning loading row, and an
 * image panel laid over everything. Construction starts a user-info request. submit hides the
 * keyboard, copies the text into the TopicPublisher and starts a forum lookup, which then drives
 * the upload and the post. Listener classes in another package reach the private views through the
 * static accessors. Image state is spread across the button tag, the static post data and the
 * preview.
 */
package com.qihoopay.outsdk.bbs.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.obfuscate.BaseNetTask;
import com.qihoo.obfuscate.PostTopicDismissClickListener;
import com.qihoo.obfuscate.PostTopicForumQueryCallback;
import com.qihoo.obfuscate.PostTopicForumQueryTask;
import com.qihoo.obfuscate.PostTopicHideClickListener;
import com.qihoo.obfuscate.PostTopicLoginCallback;
import com.qihoo.obfuscate.PostTopicMarker;
import com.qihoo.obfuscate.PostTopicPickImageClickListener;
import com.qihoo.obfuscate.PostTopicRemoveImageClickListener;
import com.qihoo.obfuscate.PostTopicSearchClickListener;
import com.qihoo.obfuscate.PostTopicTextWatcher;
import com.qihoo.obfuscate.PostTopicToggleClickListener;
import com.qihoo.obfuscate.PostTopicUserInfoTask;
import com.qihoo.obfuscate.ResourceLoader;
import com.qihoo.obfuscate.StringKey;
import com.qihoo.obfuscate.StringResources;
import com.qihoo.obfuscate.TopicPublisher;
import com.qihoo.obfuscate.UiUtils;
import com.qihoo.obfuscate.UserSession;

import java.io.InputStream;

/**
 * 本类封装了发表新帖的视图：标题、话题列表、内容、图片和发表按钮，宿主Activity须将onActivityResult转交给它
 */
public final class PostTopicView extends FrameLayout implements PostTopicMarker {
	/** 选择图片的请求码 */
	public static final int REQUEST_PICK_IMAGE = 0x3601;
	/** 帖子数据 */
	private static final PostData postData = new PostData();
	/** 宿主Activity */
	private final Activity activity;
	/** 资源辅助对象 */
	private final ResourceLoader resources;
	/** 发帖对象 */
	private final TopicPublisher publisher;
	/** 指向标题输入框的指针 */
	final EditText titleEdit;
	/** 指向内容输入框的指针 */
	private final EditText contentEdit;
	/** 指向话题列表的指针 */
	private final TopicListView topicListView;
	/** 指向图片按钮的指针 */
	private final ImageView imageButton;
	/** 指向图片面板的指针 */
	private final FrameLayout imagePanel;
	/** 指向图片面板中预览图的指针 */
	private final ImageView previewView;
	/** 指向加载布局的指针 */
	private final LinearLayout loadingLayout;
	/** 指向加载图标的指针 */
	private final ImageView loadingIcon;
	/** 指向登录提示的指针 */
	private final TextView loginHint;

	/**
	 * extras中的app和channel为应用标识和渠道
	 */
	public PostTopicView(Activity activity, Bundle extras) {
		super(activity);
		this.activity = activity;
		this.resources = ResourceLoader.getInstance(activity);
		// Null extras become an empty Bundle, so app and channel read as null and encode later
		// leaves them out.
		final Bundle args = extras != null ? extras : new Bundle();
		// postData is static, so each new view overwrites what an earlier view set.
		postData.app = args.getString("app");
		postData.channel = args.getString("channel");
		// Clearing logo here keeps an image picked in an earlier view out of this post.
		postData.logo = null;
		// The publisher keeps this same Bundle, and TopicUploadTask later reads app from it.
		this.publisher = new TopicPublisher(activity, args);
		// The same 10dp padding is reused for the main layout and for the panel box.
		final int padding = UiUtils.dipToPx(activity, 10.0f);
		final LinearLayout mainLayout = new LinearLayout(activity);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setPadding(padding, padding, padding, padding);
		// mainLayout is added before imagePanel, so the panel draws above it and takes touches
		// first.
		addView(mainLayout);

		final LinearLayout titleRow = new LinearLayout(activity);
		mainLayout.addView(titleRow);
		this.titleEdit = new EditText(activity);
		this.titleEdit.setHint(StringResources.get(StringKey.post_title_hint));
		this.titleEdit.setSingleLine();
		this.titleEdit.addTextChangedListener(new PostTopicTextWatcher(this));
		// Zero width with weight 1 lets the title field take all the width the search button
		// leaves.
		titleRow.addView(this.titleEdit, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		titleRow.addView(newButton(StringKey.search, new PostTopicSearchClickListener(this)));
		this.topicListView = new TopicListView(this);
		mainLayout.addView(this.topicListView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dipToPx(activity, 120.0f)));
		this.contentEdit = new EditText(activity);
		this.contentEdit.setHint(StringResources.get(StringKey.post_content_hint));
		this.contentEdit.setGravity(Gravity.TOP);
		// Zero height with weight 1 gives the content field whatever height the other rows leave.
		mainLayout.addView(this.contentEdit, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

		final LinearLayout bottomRow = new LinearLayout(activity);
		bottomRow.setGravity(Gravity.CENTER_VERTICAL);
		mainLayout.addView(bottomRow);
		// The same 60dp size is used here, after a pick and after a removal, so the icon never
		// changes size.
		final int imageSize = UiUtils.dipToPx(activity, 60.0f);
		this.imageButton = new ImageView(activity);
		this.imageButton.setImageBitmap(UiUtils.scaleBitmap(resources.getBitmap("post_no_img_normal.png"), imageSize, imageSize));
		// "no" and "yes" mark whether an image is chosen. The remove listener and onActivityResult
		// rely on these exact strings.
		this.imageButton.setTag("no");
		this.imageButton.setOnClickListener(new PostTopicToggleClickListener(this));
		bottomRow.addView(this.imageButton, new LinearLayout.LayoutParams(imageSize, imageSize));
		final Button submitButton = newButton(StringKey.submit, v -> submit());
		bottomRow.addView(submitButton, new LinearLayout.LayoutParams(0, UiUtils.dipToPx(activity, 38.0f), 1.0f));
		this.loginHint = new TextView(activity);
		this.loginHint.setText(StringResources.get(StringKey.login_hint));
		this.loginHint.setTextColor(-1754827);
		// Starts hidden; other code reaches it through getLoginHint.
		this.loginHint.setVisibility(View.GONE);
		mainLayout.addView(this.loginHint);
		this.loadingLayout = new LinearLayout(activity);
		this.loadingLayout.setGravity(Gravity.CENTER);
		mainLayout.addView(this.loadingLayout);
		this.loadingIcon = new ImageView(activity);
		this.loadingIcon.setImageDrawable(resources.getDrawable("loading_icon.png"));
		this.loadingLayout.addView(this.loadingIcon);
		final TextView loadingText = new TextView(activity);
		loadingText.setText(StringResources.get(StringKey.loading));
		this.loadingLayout.addView(loadingText);

		// 图片面板盖在发帖视图上，点击半透明背景即隐藏
		this.imagePanel = new FrameLayout(activity);
		this.imagePanel.setBackgroundColor(-1728053248);
		this.imagePanel.setVisibility(View.GONE);
		// A click on the dimmed background outside the box reaches this listener.
		this.imagePanel.setOnClickListener(new PostTopicDismissClickListener(this));
		addView(this.imagePanel);
		final LinearLayout panelBox = new LinearLayout(activity);
		panelBox.setOrientation(LinearLayout.VERTICAL);
		panelBox.setBackgroundColor(Color.WHITE);
		panelBox.setPadding(padding, padding, padding, padding);
		// Making the box clickable means clicks inside it are consumed and do not dismiss the
		// panel.
		panelBox.setClickable(true);
		this.imagePanel.addView(panelBox, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		this.previewView = new ImageView(activity);
		// The preview is a fixed 160dp square whatever the image's shape.
		panelBox.addView(this.previewView, new LinearLayout.LayoutParams(UiUtils.dipToPx(activity, 160.0f), UiUtils.dipToPx(activity, 160.0f)));
		final LinearLayout panelButtons = new LinearLayout(activity);
		panelBox.addView(panelButtons);
		panelButtons.addView(newButton(StringKey.change_image, new PostTopicPickImageClickListener(this)));
		panelButtons.addView(newButton(StringKey.remove_image, new PostTopicRemoveImageClickListener(this)));
		panelButtons.addView(newButton(StringKey.hide, new PostTopicHideClickListener(this)));

		// 打开时请求用户信息，应答到达前转动加载图标
		final RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		this.loadingIcon.startAnimation(rotate);
		// With no qt stored, encode produces an empty body.
		new PostTopicUserInfoTask().execute(activity, "user/info", BaseNetTask.encode("qt", UserSession.getQt()), new PostTopicLoginCallback(this));
	}

	/** 创建带文字的按钮，普通、按下和禁用状态的背景各不相同 */
	private Button newButton(StringKey text, View.OnClickListener listener) {
		// Every button gets the same three backgrounds, loaded fresh for each button.
		final Button button = new Button(activity);
		button.setText(StringResources.get(text));
		button.setTextColor(Color.WHITE);
		ResourceLoader.setButtonBackground(button, resources.getDrawable("qihoo_btn_red_normal.9.png"),
				resources.getDrawable("qihoo_btn_red_pressed.9.png"), resources.getDrawable("qihoo_btn_red_disabled.9.png"));
		button.setOnClickListener(listener);
		return button;
	}

	/** 以输入的标题和内容发表：先查询论坛ID，由PostTopicForumQueryCallback继续提交 */
	private void submit() {
		UiUtils.hideSoftInput(activity);
		// Title and content are captured now, so later edits do not change the request already in
		// flight.
		this.publisher.title = this.titleEdit.getText().toString();
		this.publisher.content = this.contentEdit.getText().toString();
		// Only app is sent. The forum callback then copies app, channel and logo into the
		// publisher and continues from there.
		new PostTopicForumQueryTask().execute(activity, "forum/query", BaseNetTask.encode("app", postData.app), new PostTopicForumQueryCallback(this));
	}

	/** 接收图片选择器的结果：图片按钮显示所选图片并标记为"yes"，预览图显示它，帖子数据记下它 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with another request code, cancelled picks and results without data are all
		// ignored.
		if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// An exception at any step skips the steps after it and only prints the stack trace.
		try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
			final Bitmap bitmap = BitmapFactory.decodeStream(in);
			final int imageSize = UiUtils.dipToPx(activity, 60.0f);
			// The button shows a 60dp square copy, while the preview keeps the full-size bitmap.
			this.imageButton.setImageBitmap(UiUtils.scaleBitmap(bitmap, imageSize, imageSize));
			this.imageButton.setTag("yes");
			this.previewView.setImageBitmap(bitmap);
			// This URI string is what TopicUploadTask later opens through the content resolver.
			postData.logo = data.getData().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * These static accessors let listener and callback classes in another package reach the view's
	 * private parts.
	 */
	public static View getImagePanel(PostTopicView view) {
		return view.imagePanel;
	}

	public static ImageView getImageButton(PostTopicView view) {
		return view.imageButton;
	}

	public static TopicListView getTopicListView(PostTopicView view) {
		return view.topicListView;
	}

	/** 打开系统的图片选择器 */
	public static void pickImage(PostTopicView view) {
		// The result arrives at the host Activity, which must pass it on to onActivityResult here.
		view.activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
	}

	/** 清除所选图片 */
	public static void removeImage(PostTopicView view) {
		// Resetting the image button's icon and tag is left to the caller.
		postData.logo = null;
		view.previewView.setImageDrawable(null);
	}

	/** 将搜索到的话题放入话题列表 */
	public static void refreshContent(PostTopicView view) {
		// showTopics reads the most recently stored search response.
		view.topicListView.showTopics();
	}

	public static TopicPublisher getPublisher(PostTopicView view) {
		return view.publisher;
	}

	public static PostData getPostData() {
		// There is one instance for all views, shared with the callbacks.
		return postData;
	}

	/** 提示论坛查询失败 */
	public static void onForumQueryFailed(PostTopicView view) {
		Toast.makeText(view.activity, StringResources.get(StringKey.forum_query_failed), Toast.LENGTH_SHORT).show();
	}

	public static ResourceLoader getResourceLoader(PostTopicView view) {
		return view.resources;
	}

	public static Context getHostContext(PostTopicView view) {
		return view.activity;
	}

	public static View getLoadingLayout(PostTopicView view) {
		return view.loadingLayout;
	}

	public static ImageView getLoadingIcon(PostTopicView view) {
		return view.loadingIcon;
	}

	public static View getLoginHint(PostTopicView view) {
		return view.loginHint;
	}

	/**
	 * 本类封装了帖子数据：宿主交给视图的应用标识和渠道，以及所选图片
	 */
	public static final class PostData {
		public String app;
		public String channel;
		/**
		 * Holds the picked image's content URI as a string, or null when no image is chosen.
		 */
		public String logo;
	}
}
