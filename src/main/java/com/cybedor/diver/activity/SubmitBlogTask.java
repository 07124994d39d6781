/*
 * compute handles the cover and then each blog item, turning local picture paths into server paths
 * through upload and stopping at the first rejected upload. The blocks become a JSON array string,
 * sent with contentText and the cover to BlogApi.submitBlog. onSuccess clears a matching draft and
 * returns RESULT_OK with a sent flag.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.BlogDraft;
import com.cybedor.diver.bean.BlogItem;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Sends the blog: its pictures picked on the device are uploaded first, then the cover, title and blocks go to the server; the draft it came from is dropped and the screen closes. */
class SubmitBlogTask extends BaseRequestTask {
	final SendDiverBlogActivity activity;

	SubmitBlogTask(SendDiverBlogActivity activity, Context context, String message, boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		ResponseBean upload = upload(activity.coverUrl);
		// A response UserChecker.isOfficialUser rejects is returned as it is, so the blog is never
		// submitted without its cover.
		if (!UserChecker.isOfficialUser(upload)) {
			return upload;
		}
		// The upload's object is the picture path to store; a cover already on the server keeps
		// its own path.
		String cover = (String) upload.getObject();
		JSONArray blocks = new JSONArray();
		try {
			for (BlogItem item : activity.blogItems) {
				JSONObject block = new JSONObject();
				// A block gets keys only for what the item has. For example, text with no
				// background gives an object holding just blog_content.
				if (!TextUtils.isEmpty(item.getContent())) {
					block.put("blog_content", item.getContent());
				}
				if (!TextUtils.isEmpty(item.getBgImage())) {
					upload = upload(item.getBgImage());
					if (!UserChecker.isOfficialUser(upload)) {
						return upload;
					}
					block.put("blog_content_bg", upload.getObject());
				}
				// An item with neither text nor background adds no empty object to the array.
				if (block.length() > 0) {
					blocks.put(block);
				}
			}
		} catch (JSONException e) {
			// A JSON error ends the loop and is only logged; the blocks added before it are still
			// submitted.
			e.printStackTrace();
		}
		return new BlogApi().submitBlog(activity.contentText, cover, blocks.toString());
	}

	/** Uploads a picture picked on the device; one already on the server (its path holds "upload") stays. */
	private static ResponseBean upload(String path) {
		// A path containing upload is wrapped in a success response carrying that same path, so
		// callers treat it as a finished upload.
		if (path.contains("upload")) {
			return new ResponseBean(ApiClient.RESPONSE_SUCCESS, "", path);
		}
		return new FriendCircleService().uploadFile(path);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		// && binds tighter than ||. The draft is cleared when the blog came from a draft, or when
		// the saved draft's non-empty title equals this blog's contentText.
		if (activity.fromDraft || !TextUtils.isEmpty(new BlogApi().getDraft().getTitle())
				&& activity.contentText.equals(new BlogApi().getDraft().getTitle())) {
			new BlogApi().saveDraft(new BlogDraft());
		}
		ToastUtil.show(activity, activity.getString(R.string.Msg_publish_success));
		Intent data = new Intent();
		// The intent_blog_send extra set to true tells the caller that a blog was sent.
		data.putExtra(activity.getString(R.string.intent_blog_send), true);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
