/*
 * Shows a list of image URLs in a RecyclerView, cropped to fill each item. onCreateViewHolder
 * inflates the item layout and hands the current click listener to the new holder.
 * onBindViewHolder then loads the URL at that position into the holder's image.
 */
package com.cybedor.diver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class ImageRecyclerAdapter extends RecyclerView.Adapter {

	private ArrayList<String> urls;
	/**
	 * This is read only when holders are created, so setListener must run before items are first
	 * laid out to reach every holder.
	 */
	private ItemClickListener2 listener;

	public ImageRecyclerAdapter(ArrayList<String> urls) {
		super();
		this.urls = urls;
	}

	@Override
	public int getItemCount() {
		return urls.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because every holder comes from createImageViewHolder.
		bindViewHolder((ImageViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		return createImageViewHolder(viewGroup, position);
	}

	public void bindViewHolder(ImageViewHolder holder, int position) {
		ImageDisplay.displayCover(holder.image, position, urls.get(position), ImageView.ScaleType.CENTER_CROP);
	}

	public ImageViewHolder createImageViewHolder(ViewGroup viewGroup, int position) {
		// Inflating with a null root means the layout's own root layout parameters are not
		// applied.
		View v = View.inflate(viewGroup.getContext(), R.layout.fragment_recycler_image, null);
		return new ImageViewHolder(this, v, listener);
	}

	public void setListener(ItemClickListener2 listener) {
		this.listener = listener;
	}

}
