/*
 * Shows a list of strings with a check mark on at most one row. getView inflates
 * diver_list_item_layout with a StringListHolder, sets the text for the position and shows the
 * check image only on selectedIndex. Both constructors read from the array source; the second also
 * preselects an index.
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

public class StringListAdapter extends BaseAdapter {

	private Context context;
	private String[] strings;
	private ArrayList<String> stringItems;
	/**
	 * Selects the source: 0 reads stringItems, any other value reads strings; both constructors
	 * set 1.
	 */
	private int mode = 0;
	/**
	 * -1 means nothing is checked; nothing but the second constructor sets it, so the selection is
	 * fixed at construction.
	 */
	private int selectedIndex = -1;

	public StringListAdapter(Context context, String[] strings) {
		this.context = context;
		this.strings = strings;
		mode = 1;
	}

	public StringListAdapter(Context context, String[] strings, int index) {
		this.context = context;
		this.strings = strings;
		mode = 1;
		this.selectedIndex = index;
	}

	@Override
	public int getCount() {
		return mode == 0 ? stringItems.size() : strings.length;
	}

	@Override
	public Object getItem(int position) {
		return mode == 0 ? stringItems.get(position) : strings[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringListHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.diver_list_item_layout, parent, false);
			holder = new StringListHolder(this);
			holder.text = (TextView) convertView.findViewById(R.id.divertime);
			holder.check = (ImageView) convertView
					.findViewById(R.id.diver_dive_check);
			convertView.setTag(holder);
			
		} else {
			holder = (StringListHolder) convertView.getTag();
		}
		if (mode == 0) {
			holder.text.setText(stringItems.get(position));
		} else {
			holder.text.setText(strings[position]);
		}

		// A negative index, or one past the last row, checks no row; every other row, recycled
		// ones included, has its check set to GONE.
		if (selectedIndex > -1 && position == selectedIndex) {
			holder.check.setVisibility(View.VISIBLE);
		} else {
			holder.check.setVisibility(View.GONE);
		}
		return convertView;
	}

}
