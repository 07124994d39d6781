/*
 * Background thread that publishes a post. It filters the activity's images and joins their image
 * URLs with commas. It then either shows empty_input or sends the post and passes the response to
 * the handler as message 15.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.util.ToastUtil;

class EditPostsPublishThread extends Thread {

	final EditPostsActivity activity;
	private final String title;
	private final String postId;
	private final String content;
	EditPostsPublishThread(EditPostsActivity activity, String title, String postId, String content) {
		this.activity = activity;
		this.title = title;
		this.postId = postId;
		this.content = content;
	}

	@Override
	public void run() {
		activity.filterUploaded(activity.images);
		String path = "";
		for (int i = 0; i < activity.images.size(); i++) {
			// The "add" placeholder is not an uploaded image
			if (activity.images.get(i).getImagePath().equals("add")) {

			} else {
				// A comma goes before every URL except the one at index 0, e.g. real images at 0
				// and 1 give "u0,u1".
				if (i == 0) {
					path = path + activity.images.get(i).getImageUrl();
				} else {
					path = path + "," + activity.images.get(i).getImageUrl();
				}
			}
		}
		// The post is skipped only when both the title and the joined path are empty; a title
		// alone or images alone is enough to send.
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(path)) {
			ToastUtil
					.showToast(activity, activity.getString(R.string.empty_input));
		} else {
			// The response goes back to the main thread through the handler instead of being
			// handled here.
			ResponseBean result = new FriendCircleService().addFriendCircle(postId, title, content, path); 
			HandlerUtil.sendMessage(activity.handler, 15,
					result);
		}
	}

}
