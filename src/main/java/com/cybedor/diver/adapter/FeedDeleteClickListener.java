/*
 * Forwards a tap on an answer's delete control to FeedAdapter.showDeleteDialog, with the answer
 * and row position captured at bind time.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.bean.AnswerBean;

class FeedDeleteClickListener implements View.OnClickListener {
	final FeedAdapter host;
	private final AnswerBean item;
	private final int position;

	FeedDeleteClickListener(FeedAdapter host, AnswerBean item,int position) {
		this.host = host;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		host.showDeleteDialog(item, position);
	}
}
