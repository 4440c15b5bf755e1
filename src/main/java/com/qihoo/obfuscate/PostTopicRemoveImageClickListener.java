/*
 * Click listener for the panel's remove button. While an image is chosen, it clears that image,
 * puts the default 60dp icon back on the image button and hides the panel.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.bbs.view.PostTopicView;

/**
 * 本类封装了点击后移除已选图片并恢复图片按钮的监听器
 */
public final class PostTopicRemoveImageClickListener implements View.OnClickListener {
	/** 本监听器关联的PostTopicView对象 */
	final PostTopicView view;

	public PostTopicRemoveImageClickListener(PostTopicView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// 仅在已选择图片时移除图片并恢复默认图标
		if ("yes".equals(String.valueOf(PostTopicView.getImageButton(view).getTag()))) {
			// Acts only while the tag is "yes", so a second click after a reset does nothing.
			PostTopicView.removeImage(view);
			// removeImage clears only the logo and the preview, so the button icon is reset here.
			PostTopicView.getImageButton(view)
					.setImageBitmap(UiUtils.scaleBitmap(PostTopicView.getResourceLoader(view).getBitmap("post_no_img_normal.png"),
							UiUtils.dipToPx(PostTopicView.getHostContext(view), 60.0F),
							UiUtils.dipToPx(PostTopicView.getHostContext(view), 60.0F)));
			// Setting the tag back to "no" makes the next toggle click open the picker again.
			PostTopicView.getImageButton(view).setTag("no");
			// The panel covers the whole view and takes clicks, so hiding it gives touches back to
			// the form.
			PostTopicView.getImagePanel(view).setVisibility(View.GONE);
		}
	}
}
