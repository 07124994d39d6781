package com.cybedor.diver.view;

import android.view.View;

/**
 * On click, finds the tag string's index through the owner's indexOfId. It passes the index and
 * raw tag to itemClickListener when that listener is not null.
 */
class CommentTagClickListener implements View.OnClickListener {
	CommentListView owner;
	
	CommentTagClickListener(CommentListView listView){
		owner = listView;
	}
	
	@Override
	public void onClick(View v) {
		int index = owner.indexOfId(v.getTag().toString());
		if (owner.itemClickListener != null)
			owner.itemClickListener.onTagClick(index, v.getTag());
	}

}
