/*
 * Shows LoveBean items as a grid of square portraits with a name under each. getView reuses or
 * inflates card_photo_grid_layout with a PhotoGridHolder, sizes the image, loads the portrait
 * thumbnail and sets a PhotoClickListener that opens that user's home page. The tile size is
 * computed once from the screen width.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.LoveBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

public class PhotoGridAdapter3 extends BaseAdapter {

	/**
	 * Package-visible so PhotoClickListener can use it to read strings and start the activity.
	 */
	Context context;
	private ArrayList<LoveBean> items = null;
	private int itemSize;

	public PhotoGridAdapter3(Context context, ArrayList<LoveBean> items) {
		super();
		this.context = context;
		this.items = items;

		// Screen width less 100dp, split into four; with a 720px screen and 100dp as 200px, each
		// square is 130px.
		itemSize = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(
				context, 100)) / 4;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoGridHolder holder;
		LoveBean item = items.get(position);
		if (convertView == null) {
			holder = new PhotoGridHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.card_photo_grid_layout, parent, false);
			holder.image = (ImageView) convertView
					.findViewById(R.id.card_photo_image);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.card_photo_name);
			convertView.setTag(holder);
		} else {
			holder = (PhotoGridHolder) convertView.getTag();
		}

		// Setting both sides to itemSize keeps the portrait square; the cast requires a
		// RelativeLayout parent.
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.image
				.getLayoutParams();
		param.width = itemSize;
		param.height = itemSize;
		holder.image.setLayoutParams(param);
		// The position is boxed and stored in the image's tag.
		holder.image.setTag(Integer.valueOf(position));
		ImageDisplay.displayThumbnail(holder.image, position, item.getPortrait(), "2");
		// A fresh listener on each bind ties the click to the item now shown, not the one the
		// recycled row showed before.
		holder.image.setOnClickListener(new PhotoClickListener(this, item));

		// The content field serves as the name here, just as PhotoClickListener passes it as the
		// nickname.
		holder.nameView.setText(item.getContent());
		return convertView;
	}

}
