/*
 * Binds ContactBean3 entries into topic_list_item rows showing an avatar, a display name, a count
 * badge and an optional check mark. A head-char header appears on the first row of each group.
 * buildIndex fills indexMap with the first position of every head char, and getView shows a header
 * only where a row's position matches that entry. Rows are recycled through a TopicViewHolder
 * stored in the view tag.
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

public class TopicAdapter extends BaseAdapter {
	public HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
	private Context context;
	private ArrayList<ContactBean3> items;
	private boolean showCheck;

	/**
	 * indexMap.get returns an Integer that is unboxed for ==, so the test compares numbers rather
	 * than references.
	 */
	private boolean matchesIndex(String title, int position) {
		return indexMap.containsKey(title) && indexMap.get(title) == position;
	}

	public TopicAdapter(Context context, ArrayList<ContactBean3> items,
			boolean showCheck) {
		this.context = context;
		this.items = items;
		this.showCheck = showCheck;

		buildIndex();
	}

	/**
	 * Only the first occurrence of each head char is stored. A, A, B gives {A=0, B=2} with headers
	 * on rows 0 and 2, while A, B, A gets a single A header on row 0. The index must be rebuilt
	 * when items change, or headers fall on the wrong rows.
	 */
	public void buildIndex() {

		indexMap.clear();
		for (int i = 0; i < items.size(); i++) {

			if (!indexMap.containsKey(items.get(i).getHeadChar())) {
				indexMap.put(items.get(i).getHeadChar(), i);
			}

		}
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
		TopicViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.topic_list_item, parent, false);
			holder = new TopicViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.item_subtitle);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			holder.thumbView = (ImageView) convertView
					.findViewById(R.id.item_icon);

			holder.checkView = (ImageView) convertView
					.findViewById(R.id.item_checked);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}
		// Any exception thrown while binding is printed, and the row is returned with whatever was
		// set before the exception.
		try {
			holder.thumbView.setTag(position);

			ContactBean3 contact = items.get(position);

			if(contact != null){
				// For the user ids -100, -110, -120 and -130, getSortOrder is used as a drawable
				// resource id instead of loading a portrait.
				if("-100".equals(contact.getUserId()) || "-110".equals(contact.getUserId()) 
						|| "-120".equals(contact.getUserId()) || "-130".equals(contact.getUserId())){
					holder.thumbView.setImageResource(contact.getSortOrder());
					holder.subtitleView.setVisibility(View.GONE);
				}else{
					ImageDisplay.displayThumbnail(holder.thumbView, position,
							contact.getPortrait(), "2");
					holder.subtitleView.setVisibility(View.GONE);
				}
			}

			if(contact != null){
				if (matchesIndex(contact.getHeadChar(), position)) {
					holder.titleView.setVisibility(View.VISIBLE);
					holder.titleView.setText(contact.getHeadChar());
				} else {
					holder.titleView.setVisibility(View.GONE);
				}
			}

			if (showCheck) {
				holder.checkView.setVisibility(View.VISIBLE);
				if(contact != null){
					if (contact.isChecked()) {
						holder.checkView.setImageResource(R.drawable.topic_blue_ic_check_on);
					} else {
						holder.checkView.setImageResource(R.drawable.topic_blue_ic_check_off);
					}
				}
			} else {
				holder.checkView.setVisibility(View.GONE);
			}

			// A non-empty note name takes precedence over the nick name.
			if (!TextUtils.isEmpty(contact.getNoteName())) {
				holder.nameView.setText(contact.getNoteName());
			} else {
				holder.nameView.setText(contact.getNickName());
			}
			// A count of zero or less hides the badge.
			if (contact.getCounts() > 0) {
				holder.countView.setVisibility(View.VISIBLE);
				holder.countView.setText(contact.getCounts() + "");
			} else {
				holder.countView.setVisibility(View.GONE);
			}
			holder.subtitleView.setText(contact.getSignature());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
