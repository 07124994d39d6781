/*
 * Turns an already ordered list of GroupInfo into topic_list_item rows. sectionMap records the
 * first position of each section letter, and getView shows a letter header only on that row. Only
 * refreshSections rebuilds the map, so code that changes groups must call it before notifying, or
 * headers land on stale positions.
 */
package com.cybedor.diver.groupchat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 群列表，按首字母分组；每组第一行显示字母标题
 */
class MemberAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<GroupInfo> groups;
	/** 首字母 -> 该组第一行的位置 */
	private final HashMap<String, Integer> sectionMap = new HashMap<String, Integer>();

	MemberAdapter(Context context, ArrayList<GroupInfo> groups, ListView listView) {
		this.context = context;
		this.groups = groups;
		refreshSections();
	}

	void refreshSections() {
		sectionMap.clear();
		// Example: the letters A, A, B, null give {A=0, B=2}, so rows 0 and 2 get headers; a
		// letter that comes back after another letter gets no second header.
		for (int i = 0; i < groups.size(); i++) {
			String letter = groups.get(i).getSectionLetter();
			if (letter != null && !sectionMap.containsKey(letter)) {
				sectionMap.put(letter, i);
			}
		}
	}

	HashMap<String, Integer> getSectionMap() {
		return sectionMap;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.topic_list_item, parent, false);
		}
		TextView titleView = (TextView) convertView.findViewById(R.id.item_title);
		TextView nameView = (TextView) convertView.findViewById(R.id.item_name);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.item_icon);
		GroupInfo group = groups.get(position);
		String letter = group.getSectionLetter();
		Integer first = letter == null ? null : sectionMap.get(letter);
		// first is unboxed only after the null check, and a row with a null letter never shows a
		// header.
		if (first != null && first == position) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(letter);
		} else {
			titleView.setVisibility(View.GONE);
		}
		// Falls back to the temporary name when the natural name is null or empty.
		nameView.setText(TextUtils.isEmpty(group.getNaturalName()) ? group.getTempName() : group.getNaturalName());
		// The icon is tagged with its row position, the same position that is passed to
		// displayThumbnail with the portrait.
		iconView.setTag(position);
		ImageDisplay.displayThumbnail(iconView, position, group.getPortrait(), "2");
		return convertView;
	}
}
