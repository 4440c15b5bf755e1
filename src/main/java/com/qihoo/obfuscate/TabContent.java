/*
 * A FrameLayout that adds nothing beyond its constructor.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 本类是选项卡内容的容器，应用将一个选项卡的视图放入其中
 */
public class TabContent extends FrameLayout {
	public TabContent(Context context) {
		super(context);
	}
}
