/*
 * Forwards a tap on an image grid cell to the holder's ItemClickListener with code 4, the index
 * and post.getComments().get(index); bindActions installs it after bindTags, so it replaces
 * MediaItemClickListener.
 */
package com.cybedor.diver.contacts;

import android.view.View;
import android.widget.AdapterView;

class PostItemClickListener implements AdapterView.OnItemClickListener {
	final PostHolder owner;
	
	PostItemClickListener(PostHolder holder) {
		owner = holder;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
          owner.itemListener.onItemClick(
                  4, 
                  view, index, owner.position, 
                  owner.post.getComments().get(index));
	}
}
