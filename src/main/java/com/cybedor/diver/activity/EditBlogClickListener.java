package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.cybedor.diver.R;

/** The menu's edit opens the blog in the send screen (request 102: once sent, this screen closes). */
class EditBlogClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	EditBlogClickListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(activity.getString(R.string.app_blog_extra), activity.blog);
		Intent intent = new Intent().setClassName(activity, "com.cybedor.diver.activity.SendDiverBlogActivity").putExtras(bundle);
		activity.startActivityForResult(intent, 102);
	}
}
