package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;

/** A collected blog opens its details for result 102, which hands the blog and its row back. */
class CollectBlogItemClickListener implements AdapterView.OnItemClickListener {

	final CollectDiveBlogActivity activity;

	CollectBlogItemClickListener(CollectDiveBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, DiverBlogsDetailsActivity.class);
		intent.putExtra(activity.getString(R.string.app_blog_extra), activity.blogs.get(position));
		intent.putExtra(activity.getString(R.string.app_list_position), position);
		activity.startActivityForResult(intent, 102);
	}
}
