package com.cybedor.diver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * One grid of the course list's filter: a cell a choice. With multiple set, a tap checks or
 * unchecks a cell and several may be checked; else a tap checks that cell alone (a second tap
 * unchecks it). The checked cells are shown filled.
 */
public class CourseFilterAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<String> items;
	private final boolean multiple;
	private final TreeSet<Integer> checked = new TreeSet<Integer>();

	public CourseFilterAdapter(Context context, ArrayList<String> items, boolean multiple) {
		this.context = context;
		this.items = items;
		this.multiple = multiple;
	}

	/** Checks or unchecks the cell at position, as the grid's kind allows. */
	public void toggle(int position) {
		if (checked.remove(position)) {
			notifyDataSetChanged();
			return;
		}
		if (!multiple) {
			checked.clear();
		}
		checked.add(position);
		notifyDataSetChanged();
	}

	/** Checks the cell at position alone. */
	public void checkOnly(int position) {
		checked.clear();
		checked.add(position);
		notifyDataSetChanged();
	}

	/** The checked cells' texts joined by commas, "" when none is checked. */
	public String getCheckedText() {
		ArrayList<String> texts = new ArrayList<String>();
		for (int position : checked) {
			if (position < items.size()) {
				texts.add(items.get(position));
			}
		}
		return TextUtils.join(",", texts);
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
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		boolean on = checked.contains(position);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(8, 16, 8, 16);
		cell.setText(items.get(position));
		cell.setTextColor(on ? Color.WHITE : Color.DKGRAY);
		cell.setBackgroundColor(on ? Color.rgb(0, 120, 200) : Color.rgb(235, 235, 235));
		return cell;
	}
}
