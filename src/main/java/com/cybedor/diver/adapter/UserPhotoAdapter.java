/*
 * Shows signed-up users as square portraits with names below, four across. The constructor works
 * out one portrait size from the screen width. getView sizes each image to it, loads the thumbnail
 * and attaches a click listener bound to that row's user.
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
import com.cybedor.diver.bean.SignUpBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 用户头像Adapter
 */
public class UserPhotoAdapter extends BaseAdapter {

	Context context;
	private ArrayList<SignUpBean> items = null;
	private int itemSize;

	public UserPhotoAdapter(Context context, ArrayList<SignUpBean> items) {
		super();
		this.context = context;
		this.items = items;
		// This is the screen width minus 100dp, divided by four. On a 1080px screen at density 3,
		// that is (1080 − 300) / 4 = 195px per side.
		int screenWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 100.0F);
		itemSize = screenWidth / 4;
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

		// The bean is fetched before the view is set up so the click listener below captures this
		// row's user.
		final SignUpBean bean = items.get(position);
		PhotoHolder holder;
		if (convertView == null) {
			holder = new PhotoHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_site_item, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.portraitImage);
			holder.title = (TextView) convertView.findViewById(R.id.portraitName);
			convertView.setTag(holder);
		} else {
			holder = (PhotoHolder) convertView.getTag();
		}

		// The cast needs the image's parent to be a RelativeLayout. The size is set on every bind
		// so recycled cells stay square.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
		layoutParams.width = itemSize;
		layoutParams.height = itemSize;
		holder.image.setLayoutParams(layoutParams);
		holder.image.setTag(position);
		ImageDisplay.displayThumbnail(holder.image, position, bean.getPortrait(), "2");
		// A new listener is made on each bind, so a recycled cell always opens the user it now
		// shows.
		holder.image.setOnClickListener(new UserPhotoClickListener(this, bean));
		holder.title.setText(bean.getDisplayName());
		return convertView;
	}

}
