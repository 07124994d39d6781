/*
 * Shows RecordInfoBean items as single-choice rows, each with an icon checkbox, a text checkbox
 * and a checkmark image. getView marks only the row whose position equals the public
 * selectedIndex. Callers change selectedIndex directly and must refresh the list for the new
 * choice to appear; the initial -1 leaves every row unselected.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.RecordInfoBean;

import java.util.ArrayList;

public class CheckableListAdapter extends BaseAdapter {

	protected Context context;
	protected ArrayList<RecordInfoBean> items;
	/**
	 * Public so owners can set it directly; any value outside 0 to count-1 matches no row.
	 */
	public int selectedIndex;

	public CheckableListAdapter(Context context, ArrayList<RecordInfoBean> items) {
		super();
		this.context = context;
		this.items = items;
		this.selectedIndex = -1;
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
		CheckableViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.single_checkable_data_layout, parent, false);
			holder = new CheckableViewHolder(this);
			holder.primaryCheck = (CheckBox) convertView.findViewById(R.id.icon1);
			holder.secondaryCheck = (CheckBox) convertView.findViewById(R.id.card_image_title);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.checkmark);
			convertView.setTag(holder);
		} else {
			holder = (CheckableViewHolder) convertView.getTag();
		}
		
		// The item's resource id becomes the primary checkbox's background, so it serves as that
		// row's icon.
		holder.primaryCheck.setBackgroundResource(items.get(position).getResId());
		// Both branches set all three views because a recycled row still carries the checked state
		// of whatever row it showed last.
		if (selectedIndex == position) {
			holder.selectedIcon.setVisibility(View.VISIBLE);
			holder.primaryCheck.setChecked(true);
			holder.secondaryCheck.setChecked(true);
		} else {
			holder.selectedIcon.setVisibility(View.INVISIBLE);
			holder.primaryCheck.setChecked(false);
			holder.secondaryCheck.setChecked(false);
		}
		
		holder.secondaryCheck.setText(items.get(position).getDescription());
		
		return convertView;
	}

}
