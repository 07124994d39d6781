/*
 * Shows the photos of one album, chosen by selectedIndex among groups, as a grid of square cells
 * for SelectPhotoActivity. A normal photo gets a checkbox and badge that reflect its check flag.
 * Both the checkbox and the whole cell get listeners that toggle the selection against the
 * activity's limit. Entries with photo id -100 instead show a drawable taken from their path, with
 * no checkbox and no click handling.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PhotoAlbumBean;
import com.cybedor.diver.bean.PhotoBean2;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class PhotoGridAdapter5 extends BaseAdapter {

	Context context;
	ArrayList<PhotoAlbumBean> groups;
	/**
	 * Index into groups of the album that is shown; getCount, getItem and getView read only that
	 * album.
	 */
	int selectedIndex = 0;
	/**
	 * Cell edge in pixels, used for both the width and the height of each cell.
	 */
	private int itemSize = 0;

	public PhotoGridAdapter5(Context context, ArrayList<PhotoAlbumBean> groups, int index, int size) {
		this.context = context;
		this.groups = groups;
		this.selectedIndex = index;
		this.itemSize = size;
	}

	@Override
	public int getCount() {

		return groups.get(selectedIndex).getBitList().size();
	}

	@Override
	public Object getItem(final int position) {

		return groups.get(selectedIndex).getBitList().get(position);
	}

	@Override
	public long getItemId(final int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		PhotoBean2 photo = groups.get(selectedIndex).getBitList().get(position);

		PhotoViewHolder vh;
		if (convertView == null) {

			vh = new PhotoViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_photo, parent, false);
			vh.photo = (ImageView) convertView.findViewById(R.id.photo_image);
			vh.container = (RelativeLayout) convertView.findViewById(R.id.photo_layout);
			vh.badge = (ImageView) convertView.findViewById(R.id.photo_check_badge);
			vh.checkBox = (CheckBox) convertView.findViewById(R.id.photo_select);
			convertView.setTag(vh);
		} else {
			vh = (PhotoViewHolder) convertView.getTag();
		}

		RelativeLayout.LayoutParams photoparam = (RelativeLayout.LayoutParams) vh.container.getLayoutParams();
		photoparam.width = itemSize;
		photoparam.height = itemSize;

		// id -100 marks an entry whose path holds a drawable resource id
		if (photo.getPhotoId() == -100) {
			// The listener and clickability are cleared because a recycled cell may still carry
			// the listeners of a normal photo.
			vh.checkBox.setVisibility(View.GONE);
			vh.badge.setVisibility(View.GONE);
			convertView.setOnClickListener(null);
			convertView.setClickable(false);
			vh.photo.setScaleType(ScaleType.FIT_XY);
			// The path must parse as an int, or Integer.parseInt throws NumberFormatException.
			vh.photo.setImageResource(Integer.parseInt(photo.getPhotoPath()));
		} else {
			// The scale type is set in both branches because a recycled cell keeps whatever type
			// it was given before.
			vh.photo.setScaleType(ScaleType.CENTER_CROP);
			vh.checkBox.setVisibility(View.VISIBLE);
			if (photo.isCheck()) {
				vh.checkBox.setChecked(true);
				vh.badge.setVisibility(View.VISIBLE);
			} else {
				vh.checkBox.setChecked(false);
				vh.badge.setVisibility(View.GONE);
			}

			// New listeners capture this position's photo and holder on each bind, so a recycled
			// cell never acts on the entry it showed earlier.
			vh.checkBox.setOnClickListener(new PhotoCheckListener(this, photo, vh, position));
			convertView.setOnClickListener(new PhotoItemClickListener(this, photo, vh, position));
			// Normal photos are loaded by photo id and position, while the -100 entries above use
			// their path.
			ImageDisplay.displayResource(vh.photo, photo.getPhotoId(), position);
		}

		return convertView;
	}
}
