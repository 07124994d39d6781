/*
 * Lists news entries as rows of item_buddy_news_second, each showing a title and title image and
 * opening its details when tapped. Rows are recycled through a NewsItemViewHolder tag.
 * NewsCardHolder uses this adapter for the entries after a card's first.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.InformationBean;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {
	Context context;
	private ArrayList<InformationBean> items = new ArrayList<InformationBean>();

	/**
	 * Keeps the caller's list itself, so entries the caller adds later appear once it calls
	 * notifyDataSetChanged.
	 */
	public NewsListAdapter(Context context, ArrayList<InformationBean> items) {
		this.context = context;
		this.items = items;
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
		InformationBean  item = items.get(position);
		NewsItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_buddy_news_second, parent, false);
			holder = new NewsItemViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.imageView01);
			holder.titleText = (TextView) convertView.findViewById(R.id.titleText01);
			convertView.setTag(holder);
		} else {
			holder = (NewsItemViewHolder) convertView.getTag();
		}
		// Title and image are set only when non-empty, so a recycled row keeps the previous
		// entry's values for a blank field.
		if (!TextUtils.isEmpty(item.getTitle())) {
			holder.titleText.setText(item.getTitle());
		}
		if (!TextUtils.isEmpty(item.getTitleImage())) {
			ImageDisplay.displayWithSizeView(holder.image, position, item.getTitleImage(), ImageView.ScaleType.CENTER_CROP, "2", null);
		}
		// A new listener on each bind ties the click to the entry now shown in this row.
		convertView.setOnClickListener(new NewsItemClickListener(this, item));
		return convertView;
	}

}
