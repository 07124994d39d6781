/*
 * Shows dive partners as list rows, each with a round avatar, a name, and a badge that is visible
 * only when the partner is checked. getView reuses a recycled row through the CardViewHolder
 * stored in its tag, then rebinds every view from the entry at that position. The constructor
 * keeps the caller's list itself, so changes to that list appear once the adapter is notified.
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
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.widget.RoundImageView;

import java.util.ArrayList;

public class DiverListAdapter2 extends BaseAdapter {

	private Context context;
	private ArrayList<DivePartnerBean> items;

	public DiverListAdapter2(Context context, ArrayList<DivePartnerBean> data) {
		this.context = context;
		this.items = data;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		CardViewHolder vh;

		// Only a brand-new row is inflated and has its child views looked up; a recycled row
		// already carries its holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
			vh = new CardViewHolder();
			vh.avatar = (RoundImageView) convertView.findViewById(R.id.item_contact_image);
			vh.badge = (ImageView) convertView.findViewById(R.id.item_check_badge);
			vh.title = (TextView) convertView.findViewById(R.id.item_contact_text);
			convertView.setTag(vh);
		} else {
			vh = (CardViewHolder) convertView.getTag();
		}

		// The avatar view is tagged with its row position before the image load, which is also
		// given that position.
		vh.avatar.setTag(position);
		vh.title.setText(items.get(position).getName());

		// Visibility is set in both branches because a recycled row still shows the badge state of
		// the entry it held before.
		if (items.get(position).isCheck()) {
			vh.badge.setVisibility(View.VISIBLE);
		} else {
			vh.badge.setVisibility(View.GONE);
		}

		ImageDisplay.displayThumbnail(vh.avatar, position, items.get(position).getPortrait(), "2");

		return convertView;
	}
}
