/*
 * Shows the images picked for upload as a grid. Each cell has a remove button that reports the
 * cell's position to a RemoveListener set through setListener. An entry whose thumbnail path
 * equals "add" is drawn as the add-photo button with its remove button hidden. Every other entry
 * is loaded with ImageDisplay.displayCover and center crop. The cell width is computed once in the
 * constructor and applied to each cell's container on every bind.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

public class ImageGridAdapter4 extends BaseAdapter {

	protected ArrayList<UploadImageBean> images;
	protected Context context;
	/**
	 * Stays null until setListener is called; GridClickListener checks for null before calling it.
	 */
	protected RemoveListener listener;
	/**
	 * Example: on a 1080 px wide screen where dpToPx(20) gives 60, this is (1080 - 60 - 40) / 4 =
	 * 245 px, using integer division.
	 */
	private int columnWidth = 0;
	/**
	 * Reset to false on every notifyDataSetChanged call.
	 */
	boolean needsRefresh = false;

	public ImageGridAdapter4(Context context, int numColumns, ArrayList<UploadImageBean> images) {

		this.context = context;
		this.images = images;
		// width of one of four columns after padding and gaps
		columnWidth = ((ScreenUtils.getScreenWidth(context)) - ScreenUtils.dpToPx(context, 20.0F) - 4 * 10) / 4;

	}

	public void setListener(RemoveListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(final int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		GridViewHolder2 vh;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_report_upload, parent, false);
			vh = new GridViewHolder2(this);
			vh.image = (ImageView) convertView.findViewById(R.id.uploadImage);
			vh.removeButton = (ImageView) convertView.findViewById(R.id.activity_unbind);
			vh.container = convertView.findViewById(R.id.topImage);
			convertView.setTag(vh);
		} else {
			vh = (GridViewHolder2) convertView.getTag();
		}

		// The height is the width minus 10 dp, for example 245 - 30 = 215 px when 10 dp is 30 px.
		// It is set again on every bind.
		RelativeLayout.LayoutParams photoparam = (RelativeLayout.LayoutParams) vh.container.getLayoutParams();
		photoparam.width = columnWidth;
		photoparam.height = columnWidth - ScreenUtils.dpToPx(context, 10.0F);
		vh.container.setLayoutParams(photoparam);
		// getThumPath must not be null here, because equals is called on it.
		if (images.get(position).getThumPath().equals("add")) {
			vh.image.setImageResource(R.drawable.btn_add_photo);
			vh.removeButton.setVisibility(View.GONE);
		} else {
			vh.removeButton.setVisibility(View.VISIBLE);
			ImageDisplay.displayCover(vh.image, position, images.get(position).getThumPath(), ScaleType.CENTER_CROP);
		}

		// The listener is attached even for the add slot, whose remove button is hidden and so
		// cannot be tapped.
		vh.removeButton.setOnClickListener(new GridClickListener(this, position));

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		needsRefresh = false;
		super.notifyDataSetChanged();
	}
}
