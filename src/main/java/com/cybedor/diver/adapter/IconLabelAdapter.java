/*
 * Shows rows of an icon beside a text label. The label and the drawable resource id at the same
 * index of two parallel lists are shown together. getCount follows the label list, so the icon
 * list needs at least as many entries, or List.get throws for the missing index. Recycled rows are
 * reused through an IconLabelViewHolder kept in the row tag.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;

import java.util.ArrayList;
import java.util.List;

public class IconLabelAdapter extends BaseAdapter {

	private Context context;
	/**
	 * These empty lists are always replaced by the constructor arguments.
	 */
	private List<String> labels = new ArrayList<String>();
	private List<Integer> iconIds = new ArrayList<Integer>();

	public IconLabelAdapter(Context context, List<String> labels, List<Integer> iconIds) {

		this.labels = labels;
		this.iconIds = iconIds;
		this.context = context;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(final int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		IconLabelViewHolder vh;

		if (convertView == null) {
			vh = new IconLabelViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_icon_label, parent, false);
			vh.icon = (ImageView) convertView.findViewById(R.id.item_icon);
			vh.label = (TextView) convertView.findViewById(R.id.item_label);
			convertView.setTag(vh);
		} else {
			vh = (IconLabelViewHolder) convertView.getTag();
		}
		vh.icon.setImageResource(iconIds.get(position));
		// The label is made visible on every bind, so a recycled row always shows its text.
		vh.label.setVisibility(View.VISIBLE);
		vh.label.setText(labels.get(position));

		return convertView;
	}
}
