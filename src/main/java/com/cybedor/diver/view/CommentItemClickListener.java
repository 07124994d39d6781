/*
 * Maps a clicked view's tag string to its index with the owning CommentListView's indexOfId. It
 * then forwards the index and tag to the list's itemClickListener if one is set.
 */
package com.cybedor.diver.view;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {
	CommentListView owner;
	
	CommentItemClickListener(CommentListView listView){
		owner = listView;
	}
	
	@Override
	public void onClick(View v) {
		int index = owner.indexOfId(v.getTag().toString());
		if (owner.itemClickListener != null){
			owner.itemClickListener.onTagClick(index, v.getTag());
		}
	}
}
