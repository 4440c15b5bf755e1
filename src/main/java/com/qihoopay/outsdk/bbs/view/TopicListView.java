/*
 * A list under the title field that shows topic titles from a keyword search. refresh sends the
 * title text to topic/search, stores the answer and posts a task to the view's queue. showTopics
 * later fills the adapter from the stored answer.
 */
package com.qihoopay.outsdk.bbs.view;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qihoo.obfuscate.BaseNetTask;
import com.qihoo.obfuscate.JsonHelper;
import com.qihoo.obfuscate.PostTopicRefreshTask;
import com.qihoo.obfuscate.TopicSearchTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 本类封装了发帖视图中列出标题包含所输入文字的话题的列表视图
 */
public final class TopicListView extends ListView {
	/** 本列表所在的发帖视图 */
	private final PostTopicView postTopicView;
	/** 话题标题的适配器 */
	private final ArrayAdapter<String> adapter;
	/** 最近一次搜索的应答 */
	private String result;

	TopicListView(PostTopicView postTopicView) {
		super(postTopicView.getContext());
		this.postTopicView = postTopicView;
		this.adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);
		setAdapter(this.adapter);
	}

	/** 按标题输入框的文字向服务器搜索话题，应答到达后投递刷新任务 */
	public final void refresh() {
		new TopicSearchTask().execute(getContext(), "topic/search",
				BaseNetTask.encode("app", PostTopicView.getPostData().app, "keyword", postTopicView.titleEdit.getText().toString()),
				(answer, context) -> {
					// Runs on the main thread. A null answer is stored as well and later parses to
					// null.
					this.result = answer;
					post(new PostTopicRefreshTask(postTopicView));
				});
	}

	/** 将最近一次搜索到的话题标题放入列表 */
	final void showTopics() {
		final JSONObject jo = JsonHelper.parse(result);
		final JSONArray topics = jo == null ? null : jo.optJSONArray("content");
		// If the answer does not parse or has no content array, the previous list stays as it was.
		if (topics != null) {
			// The list is cleared first, so each search replaces the old titles instead of adding
			// to them.
			adapter.clear();
			for (int i = 0; i < topics.length(); i++) {
				adapter.add(topics.optJSONObject(i).optString("title"));
			}
		}
	}
}
