/*
 * Request that publishes a text post and reports it in two ways. compute first sets an OK result
 * intent for the caller with the trimmed content, a timestamp and fixed fields, finishes the
 * activity, and then calls addFriendCircle. When the request returns, a broadcast with action
 * com.cybedor.diver.activity.circle carries postId under tag_content, with type "2" on success and
 * "0" on failure.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.DateUtils;

class EditPostsTextTask extends BaseRequestTask {

	final EditPostsTextActivity activity;
	private final String groupType;
	private final String postId;
	private final String title;
	private final String content;
	EditPostsTextTask(EditPostsTextActivity activity, String groupType, 
			String postId, String title, String content) {
		this.activity = activity;
		this.groupType = groupType;
		this.postId = postId;
		this.title = title;
		this.content = content;
	}

	@Override
	public ResponseBean compute() {
		Intent intent = new Intent();
		intent.putExtra(activity.getString(R.string.tag_post), activity.getString(R.string.me_lower));
		intent.putExtra(activity.getString(R.string.tag_content), activity.contentEdit.getText().toString().trim());
		intent.putExtra(activity.getString(R.string.tag_logo), "");
		// The time is the current clock formatted with the pattern yyyy-MM-dd HH:mm:ss.
		intent.putExtra(activity.getString(R.string.tag_time),
				DateUtils.formatDate(System.currentTimeMillis(),
						"yyyy-MM-dd HH:mm:ss"));
		intent.putExtra(activity.getString(R.string.tag_count), "1");
		// The caller's result is set before the request is sent, so the caller gets the new text
		// even if the request later fails; a failure shows up only in the broadcast.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		return new FriendCircleService().addFriendCircle(groupType, postId, title,
				content);
	}
	@Override
	public void onSuccess(ResponseBean result) {
		Intent intent = new Intent();
		// On success the image list and nickname come from the returned PostBean, while the
		// failure broadcast fills them with an empty string and the me_lower label.
		PostBean post = (PostBean) result.getObject();
		intent.putExtra(activity.getString(R.string.tag_images), post.getImages());
		intent.putExtra(activity.getString(R.string.tag_nick_name), post.getNickName());
		intent.putExtra(activity.getString(R.string.tag_type), "2");
		// In both broadcasts tag_content carries the post id, unlike the result intent, where it
		// carries the text.
		intent.putExtra(activity.getString(R.string.tag_content),
				postId);
		intent.setAction("com.cybedor.diver.activity.circle");
		activity.sendBroadcast(intent);
	}

	@Override
	public void onFailure(ResponseBean result) {
		Intent intent = new Intent();
		intent.putExtra(activity.getString(R.string.tag_images), "");
		intent.putExtra(activity.getString(R.string.tag_nick_name), activity.getString(R.string.me_lower));
		intent.putExtra(activity.getString(R.string.tag_type), "0");
		intent.putExtra(activity.getString(R.string.tag_content),
				postId);
		intent.setAction("com.cybedor.diver.activity.circle");
		activity.sendBroadcast(intent);
	}

}
