/*
 * Binds contacts to rows grouped under head-character section headers, each with a portrait, a
 * display name and a check mark on the selected contact. buildIndex records where each head
 * character first appears, and getView shows a header only on that row. The list should therefore
 * be sorted by head character, and refresh must be called after it changes so that the index
 * matches before the views redraw.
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
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;
import java.util.HashMap;

public class SectionAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<ContactBean3> items;
	/**
	 * User number of the checked contact; "-1" means none is checked.
	 */
	private String selectedKey = "-1";
	/**
	 * Public so that callers can find the first position of a head character.
	 */
	public HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
	
	public SectionAdapter(Context context, ArrayList<ContactBean3> items, String key) {
		this.context = context;
		this.items = items;
		this.selectedKey = key;
		
		buildIndex();
	}

	private boolean isIndexAt(String key, int index) {
		// containsKey runs first, so the Integer from get is never null when it unboxes for the
		// comparison.
		return indexMap.containsKey(key) && indexMap.get(key) == index;
	}

	// Maps each head character to the first position where it occurs
	public void buildIndex() {
		indexMap.clear();
		for (int i = 0; i < items.size(); i++) {
			// Only the first index per head character is kept: head characters A, A, B give {A=0,
			// B=2}, so headers appear on rows 0 and 2.
			if (!indexMap.containsKey((items.get(i).getHeadChar()))) {
				indexMap.put(items.get(i).getHeadChar(), i);
			}
		}
	}

	public void refresh() {
		// The index is rebuilt before the notify so that redrawn rows already see the new section
		// starts.
		buildIndex();
		super.notifyDataSetChanged();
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
		
		View view;
		SectionHolder holder;
		
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.list_item_section, parent, false);
			
			holder = new SectionHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.text_view_letter);
			holder.subtitleView = (TextView) view.findViewById(R.id.text_view_nickname);
			holder.labelView = (TextView) view.findViewById(R.id.text_view_subtitle);
			holder.icon = (ImageView) view.findViewById(R.id.image_view_portrait);
			holder.checkIcon = (ImageView) view.findViewById(R.id.image_view_check);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (SectionHolder) view.getTag();
		}
		
		holder.icon.setTag(position);
		
		ContactBean3 bean = items.get(position);
		
		// Fixed entries use a local image resource instead of a downloaded portrait
		if (("-100".equals(bean.getUserId()) || "-110".equals(bean.getUserId()) || "-120".equals(bean.getUserId()))) {
			
			// These entries carry a drawable resource id in their sort order field.
			holder.icon.setImageResource(bean.getSortOrder());
			holder.labelView.setVisibility(View.GONE);
		} else {
			ImageDisplay.displayThumbnail(holder.icon, position, bean.getPortrait(), "2");
			
			holder.labelView.setVisibility(View.GONE);
		}
		
		// With the "-1" key nothing is checked, even for a contact whose user number is "-1".
		if (!selectedKey.equals("-1") && selectedKey.equals(bean.getUserNo())) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		
		if (this.isIndexAt(bean.getHeadChar(), position)) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(items.get(position).getHeadChar());
		} else {
			holder.titleView.setVisibility(View.GONE);
		}
		
		// A note name, when present, replaces the nickname.
		if (!TextUtils.isEmpty(items.get(position).getNoteName())) {
			holder.subtitleView.setText(items.get(position).getNoteName());
		} else {
			holder.subtitleView.setText(items.get(position).getNickName());
		}
		
		holder.labelView.setText(items.get(position).getSignature());
		
		return view;
	}

}
