/*
 * Extends PostHolder so that a whole post row is clickable and its images show through an
 * ImageGridLayout placed in the barpost_view_images container. createView must run first, since
 * bindData uses the container and the grid that createView creates.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.contacts.PostHolder;
import com.cybedor.diver.interf.ItemClickListener;
import com.cybedor.diver.util.ImageGridLayout;

class TextExpandItemView extends PostHolder {
	RelativeLayout container;
	ImageGridLayout textExpander;
	View.OnClickListener clickListener = new TextExpandClickListener(this);

	@Override
	public View createView(Context context, int position,
			ItemClickListener listener) {
		View v = super.createView(context, position, listener);
		container = (RelativeLayout) v.findViewById(R.id.barpost_view_images);
		v.setOnClickListener(clickListener);
		textExpander = new ImageGridLayout(context, container);
		return v;
	}

	@Override
	public void bindData() {
		super.bindData();
		container.setVisibility(View.VISIBLE);
		// Status "2" turns thumbnail mode off and any other status turns it on. A laid-out grid
		// gets the images at once; otherwise they go through loadImagesOnPreDraw with false.
		if (post.getStatus().equals("2")) {
			textExpander.setThumbnailMode(false);
		}else{
			textExpander.setThumbnailMode(true);
		}
		if (textExpander.isLaidOut()) {
			textExpander.setImages(post.getImages());
		} else {
			textExpander.loadImagesOnPreDraw(post.getImages(), false);
		}
	}
}
