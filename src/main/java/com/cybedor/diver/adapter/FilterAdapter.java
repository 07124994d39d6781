/*
 * Lists regions as rows, each with a name and a checkbox that mirrors the region's selected flag,
 * inside the region filter of a DiverShopsActivity. Each row gets a FilterItemClickListener, which
 * updates the activity's selection, labels and shop list. That listener calls applyFilter, which
 * writes the chosen region into a label, makes it the keyword, and asks the activity to show the
 * regions one level further down, loaded through LocalDataDao by region id and level plus one.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DiverShopsActivity;
import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.db.LocalDataDao;

import java.util.ArrayList;

public class FilterAdapter extends BaseAdapter {

	ArrayList<RegionBean> items;
	private Context context;
	DiverShopsActivity activity;

	public FilterAdapter(Context context, ArrayList<RegionBean> items) {
		this.context = context;
		this.items = items;
		// The given context must be that activity, because the constructor casts it; any other
		// context throws ClassCastException.
		this.activity = (DiverShopsActivity) context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		RegionBean item = items.get(position);

		CheckItemHolder vh;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_check, parent, false);
			vh = new CheckItemHolder();
			vh.label = (TextView) convertView.findViewById(R.id.label_text_select);
			vh.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_select);
			convertView.setTag(vh);
		} else {
			vh = (CheckItemHolder) convertView.getTag();
		}

		vh.label.setText(item.getNameZh());
		vh.checkBox.setChecked(item.getSelected());

		// A new listener is attached on every bind, so a recycled row always acts on its current
		// position and region.
		convertView.setOnClickListener(new FilterItemClickListener(this, position, item));

		return convertView;
	}

	final void applyFilter(RegionBean optionString, TextView textView) {
		textView.setText(optionString.getNameZh());
		activity.filterAdapter.notifyDataSetChanged();
		activity.keyword = optionString.getNameZh();
		// Example: a level 2 region leaves the label clickable and then loads the level 3 regions
		// under its id; a level 4 region makes the label unclickable.
		if (optionString.getLevel() != 4)
			textView.setClickable(true);
		else
			textView.setClickable(false);
		// show the regions one level below the chosen one
		activity.showFilterOptions(new LocalDataDao().getRegions(optionString.getId() + "",
				(optionString.getLevel() + 1) + ""));
	}
}
