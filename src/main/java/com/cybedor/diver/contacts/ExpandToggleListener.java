/*
 * Toggles a PostHolder's body between the full content and its first collapseLength characters,
 * swapping the label text and flipping the holder's expanded flag.
 */
package com.cybedor.diver.contacts;

import android.view.View;

import com.cybedor.diver.R;

class ExpandToggleListener implements View.OnClickListener {
	final PostHolder owner;
	
	ExpandToggleListener(PostHolder holder) {
		owner = holder;
	}
	
	@Override
	public void onClick(View v) {
	    // bindData shows the shortened text while expanded is still true, so the first tap takes
	    // this branch and shows everything.
	    if (owner.expanded) {
	        owner.expandText.setText(owner.context.getString(R.string.unfold));
            owner.contentText.setText(owner.content);
            owner.expanded = false;
        } else {
            owner.expandText.setText(owner.context.getString(R.string.rectify));
            owner.contentText.setText(owner.content.subSequence(0, owner.collapseLength));
            owner.expanded = true;
        }
	}
}
