/*
 * Turns an array of image URLs into image cells whose size depends on how many URLs there are. The
 * constructor builds one shared set of layout parameters. getView applies them to each newly
 * inflated cell, then loads the URL through a different display call for the single-image and
 * multi-image cases.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

/**
 * 图片URL数据适配器
 */
public class ImageUrlAdapter extends BaseAdapter {
	private String[] urls;
	private Context context;
	/**
	 * One instance is shared by all cells and applied only when a cell is first inflated.
	 */
	private android.widget.RelativeLayout.LayoutParams layoutParams;

	public ImageUrlAdapter(Context context, int size, String[] urls) {
		super();
		this.context = context;
		this.urls = urls;

		// A single image gets a wide size × 3 by size × 3 / 2 box, so size 200 gives 600 × 300.
		// Otherwise each cell is size by size minus 7dp, so at density 3 a size of 200 gives 200 ×
		// 179.
		if (urls.length == 1) {
			layoutParams = new RelativeLayout.LayoutParams(size * 3, size * 3 / 2);
		} else
			layoutParams = new RelativeLayout.LayoutParams(size, size - ScreenUtils.dpToPx(context, 7.0F));
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Object getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder2 holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_image_item, parent, false);
			holder = new ImageHolder2();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.image.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder2) convertView.getTag();
		}
		// This repeats the constructor's single-image test so the loading call matches the chosen
		// box size.
		if (urls.length == 1) {
			ImageDisplay.displayWithSizeView(holder.image, position, urls[position], ImageView.ScaleType.CENTER_CROP,
					"4", null);
		} else
			ImageDisplay.displaySized(holder.image, position, urls[position], ImageView.ScaleType.CENTER_CROP, true);
		return convertView;
	}

}
