/*
 * Shows each question entry as a single image in a griditem_image cell, sized to the screen width
 * less 20dp by half that. An entry goes through displayWithSprite when it is flagged overdue or
 * its stop time compares as -1 against the current date-time; otherwise it goes through the sized
 * loader. Cells are recycled through an ImageHolder tag.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<QuestionBean> items;
	private int itemWidth;
	private int itemHeight;

	public PhotoGridAdapter(Context context, ArrayList<QuestionBean> items) {
		this.context = context;
		this.items = items;
		// E.g. 1080px with 20dp as 60px gives 1020 by 510; this is computed once, in the
		// constructor.
		itemWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 20.0f);
		itemHeight = (int) (itemWidth * 0.5f);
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
		QuestionBean item = items.get(position);
		ImageHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.griditem_image, parent, false);
			holder = new ImageHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.grid_image);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		// The size is reapplied on every bind, whether the cell is new or recycled.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
		layoutParams.width = itemWidth;
		layoutParams.height = itemHeight;
		holder.image.setLayoutParams(layoutParams);
		// overdue or already stopped items are shown differently
		if (item.getIsOverdue().equals("1") || DateUtils.compareDate(item.getStopTime(), DateUtil.currentDateTime()) == -1) {
			// Taken when isOverdue is "1" or compareDate returns -1; both loaders get the same URL
			// and CENTER_CROP.
			ImageDisplay.displayWithSprite(holder.image, position, item.getImg(), ImageView.ScaleType.CENTER_CROP);
		} else {
			ImageDisplay.displayWithSizeView(holder.image, position, item.getImg(), ImageView.ScaleType.CENTER_CROP, "4", null);
		}
		return convertView;
	}

}
