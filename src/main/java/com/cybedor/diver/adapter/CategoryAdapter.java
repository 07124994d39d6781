/*
 * Binds a list of dive partner entries to rows of the div_category layout, reusing recycled rows
 * through a CategoryViewHolder kept as the row's tag. Each bind picks one icon by a fixed order of
 * checks: follow-message name, then email, then phone, then portrait. It also resets state that
 * recycling would otherwise carry over, and sets a badge and a label from the entry's status and
 * the list size. setItems swaps the backing list and tells the attached list view to redraw.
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
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
	private Context context;
	public ArrayList<DivePartnerBean> items;

	public CategoryAdapter(Context context, ArrayList<DivePartnerBean> items, boolean displayImage) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Replaces the list reference rather than copying it, then notifies observers so getCount and
	 * getView read the new list.
	 */
	public void setItems(ArrayList<DivePartnerBean> items) {
		this.items = items;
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
		CategoryViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.div_category, parent, false);
			holder = new CategoryViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.badgeImage = (ImageView) convertView.findViewById(R.id.divBadgeImage);
			holder.labelText = (TextView) convertView.findViewById(R.id.labelText);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		holder.image.setTag(Integer.valueOf(position));
		// Alpha is reset to full on every bind because a recycled row may still be dimmed from the
		// entry it showed before.
		holder.image.setAlpha(255);
		// The label shows only when the whole list is the single follow-message entry, e.g. a list
		// of one item whose name equals diver_follow_message.
		if (items.size() == 1 && context.getString(R.string.diver_follow_message).equals(items.get(position).getName())) {
			holder.labelText.setVisibility(View.VISIBLE);
		} else {
			holder.labelText.setVisibility(View.GONE);
		}

		DivePartnerBean item = items.get(position);
		if (context.getString(R.string.diver_follow_message).equals(items.get(position).getName())) {
			holder.image.setImageResource(R.drawable.ic_plus);
		} else if (!TextUtils.isEmpty(items.get(position).getEmail())) {
			holder.image.setImageResource(R.drawable.share_email);
		} else if (!TextUtils.isEmpty(items.get(position).getPhone())) {
			holder.image.setImageResource(R.drawable.share_sms);
		} else {
			ImageDisplay.displayThumbnail(holder.image, position, items.get(position).getPortrait(), "2");
			// dim portraits whose status is set but not "3"
			if (!TextUtils.isEmpty(item.getStatus()) && !"3".equals(item.getStatus())) {
				holder.image.setAlpha(120);
			}
		}
		// The badge depends on status alone, so an email or phone entry with status "3" also gets
		// it.
		if ("3".equals(item.getStatus())) {
			holder.badgeImage.setVisibility(View.VISIBLE);
		} else {
			holder.badgeImage.setVisibility(View.GONE);
		}
		return convertView;
	}

}
