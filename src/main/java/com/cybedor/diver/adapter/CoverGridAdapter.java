/*
 * Lays out cover cells three to a row, each showing a tour type's image and Chinese name. The
 * constructor works out one fixed cell size from the screen width. getView applies that size to
 * every created or recycled cell before it loads the image and title.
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
import com.cybedor.diver.bean.TourTypeBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 封面Grid
 */
public class CoverGridAdapter extends BaseAdapter {

	ArrayList<TourTypeBean> items;
	private Context context;
	private int itemWidth = 0;
	private int itemHeight = 0;

	public CoverGridAdapter(Context context, ArrayList<TourTypeBean> items) {
		this.items = items;
		this.context = context;
		// Screen width minus 20dp, split into three cells with integer division. On a 1080px
		// screen at density 3, 20dp is 60px, so the width is 1020/3 = 340 and the height is
		// (int)(340 × 1.17) = 397.
		itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 20.0F)) / 3;
		itemHeight = (int) (itemWidth * 1.17f);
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
		// A new holder is built only for freshly inflated views; recycled views bring theirs back
		// through the tag.
		CoverGridHolder holder = null;
		if (convertView == null) {
			holder = new CoverGridHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_cover_grid, parent, false);
			holder.cover = (ImageView) convertView.findViewById(R.id.coverImage);
			holder.title = (TextView) convertView.findViewById(R.id.coverTitle);
			holder.container = convertView.findViewById(R.id.container);
			convertView.setTag(holder);
		} else {
			holder = (CoverGridHolder) convertView.getTag();
		}

		// The cast needs the container's parent to be a RelativeLayout, or it throws
		// ClassCastException. The size is set on every bind, so recycled cells keep the computed
		// dimensions.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
		layoutParams.width = itemWidth;
		layoutParams.height = itemHeight;
		holder.container.setLayoutParams(layoutParams);

		// The row position is passed along with the URL, and the image is cropped to fill the
		// cell.
		ImageDisplay.displayWithFlag(holder.cover, position, items.get(position).getImg(), ImageView.ScaleType.CENTER_CROP, false);
		// The title is made visible on every bind, so a recycled cell always shows the current
		// name.
		holder.title.setVisibility(View.VISIBLE);
		holder.title.setText(items.get(position).getNameZh());

		return convertView;
	}

}
