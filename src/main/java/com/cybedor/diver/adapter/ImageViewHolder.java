/*
 * RecyclerView holder for one image item that forwards taps on its image to an optional listener.
 * The constructor looks up the image view and registers the holder as its click handler. A tap
 * reports the image and the holder's position at the time of the click.
 */
package com.cybedor.diver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cybedor.diver.R;

/**
 * 
 * RecyclewView ViewHolder
 * 
 */
public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	public ImageView image;
	private ItemClickListener2 listener;
	final ImageRecyclerAdapter adapter;

	public ImageViewHolder(ImageRecyclerAdapter adapter, View view, ItemClickListener2 listener) {
		super(view);
		this.adapter = adapter;
		this.listener = listener;
		// The layout must contain a view with id recyclerImage, or the next line fails on a null
		// view.
		image = (ImageView) view.findViewById(R.id.recyclerImage);
		image.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener the tap is ignored. getPosition is read at click time, so the reported
		// index follows the item's current place.
		if (listener != null)
			listener.onItemClick(image, getPosition());
	}

}
