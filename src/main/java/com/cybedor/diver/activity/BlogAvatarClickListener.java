/*
 * Builds a bundle with info type 2 and the blog's user id under the name key, then opens
 * MemberInfoActivity. Nothing happens while activity.blog is null.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import com.cybedor.diver.R;
import com.cybedor.diver.util.IntentUtil;

/** The author's avatar opens their member page. */
class BlogAvatarClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	BlogAvatarClickListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.blog != null) {
			Bundle bundle = new Bundle();
			bundle.putInt(activity.getString(R.string.label_bundle_infotype), 2);
			bundle.putString(activity.getString(R.string.label_bundle_name), activity.blog.getUserId());
			IntentUtil.startActivity(activity, MemberInfoActivity.class, bundle);
		}
	}
}
