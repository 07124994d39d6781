/*
 * Dialog OK handler that deletes a post on a new background thread. When the server reports
 * success, it resets the album adapter's page to 0 and starts FindPostsThread for the album owner.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DialogUtil;

/**
 * Confirming deletes the post on the server; on success the album reloads its first page.
 */
class ConfirmDeleteListener implements DialogUtil.OnOkClickListener {

	final PersonalAlbumActivity activity;
	private final String postId;

	ConfirmDeleteListener(PersonalAlbumActivity activity, String postId) {
		this.activity = activity;
		this.postId = postId;
	}

	@Override
	public boolean onClick() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResponseBean response = new FriendCircleService().delFriendCircle(
						TApplication.currentUser.getUserId(), postId);
				if (ApiClient.RESPONSE_SUCCESS.equals(response.getStatus())) {
					activity.adapter.page = 0;
					new FindPostsThread(activity, activity.ownerId).start();
				}
			}
		}).start();
		// Returns true at once, before the delete finishes; a failed delete changes nothing and
		// shows no message.
		return true;
	}
}
