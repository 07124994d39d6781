/*
 * Shows a list dialog holding only the first label of post_copy_labels and hands the pick to
 * CopyMenuListener together with the row's holder.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.Dialogs;

class FeedLongClickListener implements View.OnLongClickListener {
	final FeedAdapter host;
	private final PostViewHolder holder;

	FeedLongClickListener(FeedAdapter host, PostViewHolder holder) {
		this.host = host;
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View v) {

		String[] items = null;
		items = new String[] { host.context.getResources().getStringArray(R.array.post_copy_labels)[0] };
		Dialogs.showListDialog(host.context, items, new CopyMenuListener(this, holder));
		// Returning false reports the long press as not consumed.
		return false;
	}
}
