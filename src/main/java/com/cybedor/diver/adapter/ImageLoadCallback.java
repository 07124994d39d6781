/*
 * Receives a loaded bitmap for one ImagePagerAdapter page and hands it to that page's
 * BrowseImageView, both as displayed content and through setBitmap. A null result leaves the page
 * unchanged.
 */
package com.cybedor.diver.adapter;

import android.graphics.Bitmap;

import com.cybedor.diver.interf.BitmapCallback;
import com.cybedor.diver.widget.BrowseImageView;

class ImageLoadCallback implements BitmapCallback {

	private final BrowseImageView view;
	final ImagePagerAdapter adapter;
	
	ImageLoadCallback(ImagePagerAdapter adapter, BrowseImageView view) {
		this.adapter = adapter;
		this.view = view;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			view.setBitmap(bitmap);
		}
	}
}
