/*
 * Feeds an array of strings into a list, one row per element, and shows a check mark on the row
 * whose text equals the selected value. getView inflates a row layout only when no recycled view
 * is passed in. It then stores a holder in the view's tag, so later calls reuse the looked-up
 * title and check views.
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

public class CheckableStringAdapter extends BaseAdapter {

	private String[] items;
	private Context context;
	/**
	 * A value of -1 means no index is chosen; getView only compares positions against it when it
	 * is above -1.
	 */
	private int selectedIndex = -1;
	private String selectedValue = "";

	public CheckableStringAdapter(Context context, String[] items, String selectedValue) {
		super();
		this.context = context;
		this.items = items;
		this.selectedValue = selectedValue;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableStringHolder holder;
		if (null == convertView) {
			// Passing the parent with false lets the row take its layout parameters from the list
			// without being attached to it yet.
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_string_trip_item, parent, false);
			holder = new CheckableStringHolder(this);
			holder.text = (TextView) convertView.findViewById(R.id.title);
			holder.check = (ImageView) convertView.findViewById(R.id.check_flag);
			convertView.setTag(holder);
		} else {
			holder = (CheckableStringHolder) convertView.getTag();
		}
		holder.text.setText(items[position]);
		// For items {"A","B"} with selectedValue "B", only row 1 shows the mark. A null
		// selectedValue makes equals return false rather than throw. The else branch must hide the
		// mark because recycled rows may still show it.
		if ((selectedIndex > -1 && position == selectedIndex) || items[position].equals(selectedValue)) {
			holder.check.setVisibility(View.VISIBLE);
		} else
			holder.check.setVisibility(View.GONE);

		return convertView;
	}

}
