/*
 * Applies album results on the UI thread. Message 21 replaces the post list and then starts a
 * network search. Message 22 appends posts, 27 passes a server response to onPostsLoaded, and 17
 * passes a response along with arg1 to addCommentResult.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.ResponseBean;

import java.util.ArrayList;

class PersonalAlbumHandler extends Handler {

	private final PersonalAlbumActivity activity;

	PersonalAlbumHandler(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 21:
			activity.posts.clear();
			activity.reloading = true;
			activity.posts.addAll((ArrayList<PostBean>) msg.obj);
			// In both 21 and 22, buildDateIndex runs after the posts change and before
			// notifyDataSetChanged. The adapter therefore redraws from an index built on the
			// current list.
			activity.adapter.buildDateIndex();
			activity.adapter.notifyDataSetChanged();
			if (!TextUtils.isEmpty(activity.ownerId)) {
				// The owner id is passed as the thread's search keyword.
				new FindPostsThread(activity, activity.ownerId).start();
			}
			break;
			
		case 22:
			activity.reloading = true;
			activity.posts.addAll((ArrayList<PostBean>) msg.obj);
			activity.adapter.buildDateIndex();
			activity.adapter.notifyDataSetChanged();
			break;
		case 27:
			activity.onPostsLoaded((ResponseBean) msg.obj);
			break;
		case 17:
			activity.addCommentResult(msg.arg1, (ResponseBean) msg.obj);
			break;
		}
	}
}
