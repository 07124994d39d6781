package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.Blog;
import com.cybedor.diver.chat.XmppConnectionManager;

/** Looks the author up in the friend table (off the main thread); a friend is offered no follow. */
class LoadContactsRunnable implements Runnable {
	final DiverBlogsDetailsActivity activity;

	LoadContactsRunnable(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Blog blog = activity.blog;
		if (blog != null && !TextUtils.isEmpty(blog.getUserId())
				&& !TextUtils.isEmpty(new BlogApi().checkFriend(blog.getUserId() + "@" + XmppConnectionManager.domain(), blog.getUserId()))) {
			activity.followIcon.post(new Runnable() {
				@Override
				public void run() {
					activity.followIcon.setVisibility(View.GONE);
				}
			});
		}
	}
}
