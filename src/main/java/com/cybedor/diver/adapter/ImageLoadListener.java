package com.cybedor.diver.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cybedor.diver.interf.BitmapCallback;
import com.cybedor.diver.widget.BrowseImageView;

/**
 * Receives the full bitmap for one pager page and shows it in that page's BrowseImageView.
 */
class ImageLoadListener implements BitmapCallback
{
	private final BrowseImageView imageView;
	final ImageBrowseAdapter adapter;

	ImageLoadListener(ImageBrowseAdapter adapter, BrowseImageView imageView)
	{
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onBitmapLoaded(Bitmap bm)
	{
		// On a null bitmap the page keeps showing the preview, if one was set.
		if (bm != null)
		{
			// Under MATRIX scaling the view's image matrix, not a fixed scale type, decides where
			// the bitmap is drawn.
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
			imageView.setImageBitmap(bm);
			imageView.setBitmap(bm);
		}
	}
}
