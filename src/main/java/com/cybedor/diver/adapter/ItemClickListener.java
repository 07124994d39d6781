/*
 * Opens CommentAdapter's delete dialog for the comment and position captured when the listener was
 * created, on every tap of its view.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.bean.CommentBean;

class ItemClickListener implements View.OnClickListener {
	private final CommentBean item;
	private final int position;
	final CommentAdapter adapter;

	ItemClickListener(CommentAdapter adapter, CommentBean item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		adapter.showDeleteDialog(item, position);
	}
}
