/*
 * Handles a finished sticker image load for one grid row: a non-null bitmap goes into the row's
 * imageView, then the whole StickerAdapter redraws, even when the bitmap is null.
 */
package com.cybedor.diver.adapter;

import android.graphics.Bitmap;

import com.cybedor.diver.util.LoadCallback;

class AnimoImageCallback implements LoadCallback {

	final StickerAdapter adapter;
	private final ImageTextHolder2 holder;

	AnimoImageCallback(StickerAdapter adapter, ImageTextHolder2 holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoaded(int position, Bitmap bitmap, String path) {
		if (bitmap != null) {
			holder.imageView.setImageBitmap(bitmap);
		}
		adapter.notifyDataSetChanged();
	}

}
