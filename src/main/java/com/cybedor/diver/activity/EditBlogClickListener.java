/*
 * Builds a BlogDraft from the shown blog, turning each media item into a JSON block. It then opens
 * SendDiverBlogActivity for result 102 with the draft in a Bundle.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.BlogDraft;
import com.cybedor.diver.bean.MediaItem;
import com.cybedor.diver.util.IntentUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The menu's edit opens the blog in the send screen as its draft (request 102: once sent, this screen closes). */
class EditBlogClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	EditBlogClickListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BlogDraft draft = new BlogDraft();
		draft.setId(activity.blog.getId());
		draft.setCover(activity.blog.getCoverUrl());
		draft.setTitle(activity.blog.getSubtitle());
		JSONArray blocks = new JSONArray();
		try {
			for (MediaItem item : activity.blog.getMediaItems()) {
				// Each block is {"blog_content": description, "blog_content_bg": url}, one per
				// media item in order.
				blocks.put(new JSONObject().put("blog_content", item.getDescription()).put("blog_content_bg", item.getUrl()));
			}
		} catch (JSONException e) {
			// If a put fails, the blocks built so far are kept and the draft still opens.
			e.printStackTrace();
		}
		draft.setContentJson(blocks.toString());
		Bundle bundle = new Bundle();
		bundle.putSerializable(activity.getString(R.string.intent_brand_id), draft);
		IntentUtil.startForResult(activity, SendDiverBlogActivity.class, bundle, 102);
	}
}
