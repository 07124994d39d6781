/*
 * Forwards a tap on an image grid cell to the holder's ItemClickListener with code 10, the cell
 * index, the row position and post.getComments().get(index).
 */
package com.cybedor.diver.contacts;

import android.view.View;
import android.widget.AdapterView;

class MediaItemClickListener implements AdapterView.OnItemClickListener {
	final PostHolder owner;
	
	MediaItemClickListener(PostHolder holder) {
		owner = holder;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
	    owner.itemListener.onItemClick(
	            10, 
	            view, index, owner.position,
                owner.post.getComments().get(index));
	}
}
