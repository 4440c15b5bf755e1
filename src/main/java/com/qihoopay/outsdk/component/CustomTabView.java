package com.qihoopay.outsdk.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.obfuscate.TabClickListener;
import com.qihoo.obfuscate.TabItem;
import com.qihoo.obfuscate.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本类封装了上方为标签栏、下方显示所选标签项内容的选项卡视图
 */
public final class CustomTabView extends LinearLayout {
	/** 指向标签栏的指针 */
	private final LinearLayout tabStrip;
	/** 指向内容区的指针 */
	private final FrameLayout contentArea;
	/** 已添加的标签项 */
	private final List<TabItem> items = new ArrayList<TabItem>();
	/** 当前选中的序号 */
	private int selectedIndex = -1;

	public CustomTabView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		this.tabStrip = new LinearLayout(context);
		addView(this.tabStrip, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dipToPx(context, 40.0f)));
		this.contentArea = new FrameLayout(context);
		addView(this.contentArea, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	/** 添加一个标签项，它的标签以序号为标记，第一个标签项默认选中 */
	public final void addTab(TabItem item) {
		final TextView label = new TextView(getContext());
		label.setText(item.title);
		label.setGravity(Gravity.CENTER);
		label.setTag(Integer.valueOf(items.size()));
		label.setOnClickListener(new TabClickListener(this));
		this.tabStrip.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		this.contentArea.addView(item.content);
		items.add(item);
		selectTab(Math.max(selectedIndex, 0), true);
	}

	/**
	 * 选中序号对应的标签项：标记其标签并只显示其内容，force为false时重复选中不做处理
	 */
	public final void selectTab(int index, boolean force) {
		if (index == selectedIndex && !force) {
			return;
		}
		this.selectedIndex = index;
		for (int i = 0; i < items.size(); i++) {
			final boolean selected = i == index;
			final TextView label = (TextView) this.tabStrip.getChildAt(i);
			// 选中的标签为蓝底白字，其余为灰底深灰字
			label.setBackgroundColor(selected ? -14776091 : -1118482);
			label.setTextColor(selected ? Color.WHITE : -12105913);
			items.get(i).content.setVisibility(selected ? View.VISIBLE : View.GONE);
		}
	}
}
