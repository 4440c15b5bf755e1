/*
 * Assembles a dialog in code: a title bar with title text and a hidden close icon, a divider, a
 * ScrollView for content, and a row of hidden cancel and confirm buttons. PopupBuilder creates it
 * and calls build; setConfirmListener, setCancelListener, setMessage and setContentView all use
 * views that build creates, so they need build to have run. Each button's listener dismisses the
 * dialog through hide and then runs the matching callback field. Content goes into the ScrollView,
 * which accepts one direct child, so use either setMessage or setContentView, once.
 */
package com.qihoo.obfuscate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 本类封装了一个带标题栏、关闭按钮、可滚动内容区以及取消/确认按钮的对话框控件
 */
public final class PopupDialog extends Dialog {
	/** 资源辅助对象 */
	ResourceLoader resources;
	/** 对话框使用的上下文 */
	Context context;
	/** 指向弹出框根视图容器的指针 */
	LinearLayout rootLayout;
	/** 指向弹出框标题栏的指针 */
	TextView titleView;
	/** 指向弹出框文本消息的指针 */
	private TextView messageView;
	/** 指向弹出框滚动视图容器的指针 */
	ScrollView scrollView;
	/** 指向弹出框确认按钮的指针 */
	Button confirmButton;
	/** 指向弹出框取消按钮的指针 */
	Button cancelButton;
	/** 弹出框布局的参数对象 */
	ViewGroup.LayoutParams layoutParams;
	/** 指向弹出框关闭按钮容器的指针 */
	LinearLayout closeButtonContainer;
	/** 关闭按钮触发的回调方法 */
	PopupConfirmCallback closeListener;
	/** 确认按钮触发的回调方法 */
	PopupConfirmCallback confirmListener;
	/** 取消按钮触发的回调方法 */
	PopupConfirmCallback cancelListener;

	/**
	 * Package-private, as PopupBuilder creates it; no views exist yet, so the view fields stay
	 * null until build runs.
	 */
	PopupDialog(Context context) {
		super(context);
		this.context = context;
		this.resources = ResourceLoader.getInstance(context);
	}

	/**
	 * 设置弹出框的标题
	 * 
	 * @param title
	 */
	public final void setTitle(String title) {
		// The null check makes a title set before build be ignored instead of throwing.
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * 显示确认按钮并设置其点击回调
	 */
	public final void setConfirmListener(final PopupConfirmCallback listener) {
		// Needs build first, since confirmButton is null before it; the button is GONE after
		// build, so this call is what shows it.
		confirmButton.setVisibility(View.VISIBLE);
		this.confirmListener = listener;
	}

	/**
	 * 显示取消按钮并设置其点击回调
	 */
	public final void setCancelListener(final PopupConfirmCallback listener) {
		// Same rule as the confirm button: build must have run, and this call makes the cancel
		// button visible.
		cancelButton.setVisibility(View.VISIBLE);
		this.cancelListener = listener;
	}

	/**
	 * 设置提示框文本并居中显示
	 * 
	 * @param msg
	 */
	public final void setMessage(String msg) {
		// The message TextView is created on the first call and reused afterward, so repeated
		// calls only replace the text.
		if (this.messageView == null) {
			final int padding = UiUtils.dipToPx(context, 20.0f);
			this.messageView = new TextView(context);
			this.messageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiUtils.scaleTextSize(context, 14.0f));
			this.messageView.setTextColor(-12105913);
			this.messageView.setPadding(0, padding, 0, padding);
			// 设置文本的行间距
			this.messageView.setLineSpacing(1.0f, 1.5f);
			// This makes the message the ScrollView's single child, which is why it cannot be
			// combined with setContentView.
			this.scrollView.addView(this.messageView);
		}
		this.messageView.setText(msg);
		this.messageView.setGravity(Gravity.CENTER);
	}

	@Override
	public final void hide() {
		// Overridden so hide dismisses the dialog outright; the button listeners close the dialog
		// through this.
		dismiss();
	}

	/** 构造弹出框的视图结构 */
	final void build() {
		// The transparent window background lets the nine-patch background of the root layout
		// define the visible shape.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 设置不要标题
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Without setWidth from PopupBuilder, the root fills the window in both directions.
		if (layoutParams == null)
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.rootLayout = new LinearLayout(context);
		this.rootLayout.setOrientation(LinearLayout.VERTICAL);
		resources.setBackground(this.rootLayout, "qihoo_popup_bg.9.png");
		// Calls Dialog's own setContentView, because this class's override puts views into
		// scrollView, which does not exist yet.
		super.setContentView(this.rootLayout, layoutParams);

		// The same 15dp padding is used for the title bar's left edge, both sides of the scroll
		// area and both sides of the button row.
		final int padding = UiUtils.dipToPx(context, 15.0f);
		final RelativeLayout titleBar = new RelativeLayout(context);
		titleBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dipToPx(context, 35.0f)));
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setPadding(padding, 0, 0, 0);
		this.rootLayout.addView(titleBar);

		// The title is pinned left, while the 28dp-wide close container is pinned right in the
		// same bar.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		this.titleView = new TextView(context);
		this.titleView.setLayoutParams(params);
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiUtils.scaleTextSize(context, 16.0f));
		this.titleView.setTextColor(-12105913);
		this.titleView.setGravity(Gravity.CENTER);
		titleBar.addView(this.titleView);
		params = new RelativeLayout.LayoutParams(UiUtils.dipToPx(context, 28.0f), ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		this.closeButtonContainer = new LinearLayout(context);
		this.closeButtonContainer.setLayoutParams(params);
		this.closeButtonContainer.setGravity(Gravity.CENTER);
		this.closeButtonContainer.setOrientation(LinearLayout.HORIZONTAL);
		// Hidden by default; the click listener sits on the whole container, so the touch area is
		// larger than the 12dp icon.
		this.closeButtonContainer.setVisibility(View.GONE);
		this.closeButtonContainer.setOnClickListener(new CloseClickListener(this));
		titleBar.addView(this.closeButtonContainer);
		final ImageView closeImageView = new ImageView(context);
		closeImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		closeImageView.setLayoutParams(new RelativeLayout.LayoutParams(UiUtils.dipToPx(context, 12.0f), UiUtils.dipToPx(context, 12.0f)));
		closeImageView.setImageDrawable(resources.getDrawable("quit_alert_close_btn.png"));
		this.closeButtonContainer.addView(closeImageView);

		final View divider = new View(context);
		divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		resources.setBackground(divider, "right_s_line.9.png");
		this.rootLayout.addView(divider);
		this.scrollView = new ScrollView(context);
		// 占据标题栏与按钮栏之间的剩余空间
		this.scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		this.scrollView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		this.scrollView.setPadding(padding, 0, padding, 0);
		this.rootLayout.addView(this.scrollView);

		final LinearLayout buttonContainer = new LinearLayout(context);
		buttonContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
		buttonContainer.setGravity(Gravity.CENTER);
		buttonContainer.setPadding(padding, 0, padding, UiUtils.dipToPx(context, 10.0f));
		this.rootLayout.addView(buttonContainer);
		// Both buttons get width 0 and weight 1, so they split the row evenly, and their 5dp
		// margins form a 10dp gap between them.
		LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(0, UiUtils.dipToPx(context, 38.0f));
		margin.rightMargin = UiUtils.dipToPx(context, 5.0f);
		margin.weight = 1;
		this.cancelButton = new Button(context);
		this.cancelButton.setLayoutParams(margin);
		this.cancelButton.setGravity(Gravity.CENTER);
		// 通用灰色按钮字体色
		this.cancelButton.setTextColor(-10066330);
		this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiUtils.scaleTextSize(context, 14.7f));
		this.cancelButton.setText(StringResources.get(StringKey.cancel));
		// Starts GONE; a GONE child takes no space, so if only one button is shown, its weight
		// makes it fill the row.
		this.cancelButton.setVisibility(View.GONE);
		this.cancelButton.setOnClickListener(new CancelClickListener(this));
		final Drawable cancelNormal = this.resources.getDrawable("qihoo_button_normal.9.png");
		final Drawable cancelPressed = this.resources.getDrawable("qihoo_button_pressed.9.png");
		final Drawable cancelDisabled = this.resources.getDrawable("qihoo_btn_red_disabled.9.png");
		ResourceLoader.setButtonBackground(this.cancelButton, cancelNormal, cancelPressed, cancelDisabled);
		buttonContainer.addView(this.cancelButton);

		// A new params object is needed, since changing the previous one would also change the
		// cancel button's margins.
		margin = new LinearLayout.LayoutParams(0, UiUtils.dipToPx(context, 38.0f));
		margin.leftMargin = UiUtils.dipToPx(context, 5.0f);
		margin.weight = 1;
		this.confirmButton = new Button(context);
		this.confirmButton.setLayoutParams(margin);
		this.confirmButton.setGravity(Gravity.CENTER);
		this.confirmButton.setTextColor(Color.WHITE);
		this.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiUtils.scaleTextSize(context, 14.7f));
		this.confirmButton.setText(StringResources.get(StringKey.confirm));
		this.confirmButton.setVisibility(View.GONE);
		this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
		final Drawable confirmNormal = this.resources.getDrawable("qihoo_btn_red_normal.9.png");
		final Drawable confirmPressed = this.resources.getDrawable("qihoo_btn_red_pressed.9.png");
		final Drawable confirmDisabled = this.resources.getDrawable("qihoo_btn_red_disabled.9.png");
		ResourceLoader.setButtonBackground(this.confirmButton, confirmNormal, confirmPressed, confirmDisabled);
		buttonContainer.addView(this.confirmButton);
	}

	/**
	 * 将内容视图添加到滚动视图中，未指定布局参数时使用宽度填满、高度自适应
	 */
	@Override
	public final void setContentView(View targetView, ViewGroup.LayoutParams lp) {
		// Null params default to full width and wrap-content height, so tall content can extend
		// past the scroll area and scroll.
		if (lp == null)
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Needs build to have run and the ScrollView still empty; adding a second direct child
		// makes ScrollView throw.
		this.scrollView.addView(targetView, lp);
	}

	@Override
	public final void setContentView(View view) {
		// Routes the one-argument form to the two-argument override, so content lands inside the
		// ScrollView instead of replacing the root layout.
		setContentView(view, null);
	}

	@Override
	public final void show() {
		super.show();
		this.rootLayout.requestFocus();
	}
}
