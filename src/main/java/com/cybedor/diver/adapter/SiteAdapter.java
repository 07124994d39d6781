/*
 * Lists dive sites as rows, each with a name, a region name and a check icon that reflects the
 * site's selected flag, for SelectSiteActivity. A site whose id is "-1" has its name drawn in the
 * hint colour; all other sites use the dark colour. Tapping the check icon reaches a
 * SiteClickListener created on each bind, which either clears the selection or returns the site to
 * the activity's caller.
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
import com.cybedor.diver.bean.DiveSiteBean2;

import java.util.ArrayList;

public class SiteAdapter extends BaseAdapter {

	ArrayList<DiveSiteBean2> sites;
	Context context;

	public SiteAdapter(Context context, ArrayList<DiveSiteBean2> sites) {
		this.context = context;
		this.sites = sites;
	}

	@Override
	public int getCount() {
		return sites.size();
	}

	@Override
	public Object getItem(final int position) {

		return sites.get(position);
	}

	@Override
	public long getItemId(final int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		SiteViewHolder vh;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_site, parent, false);
			vh = new SiteViewHolder(this);
			vh.name = (TextView) convertView.findViewById(R.id.site_name);
			vh.address = (TextView) convertView.findViewById(R.id.site_address);
			vh.check = (ImageView) convertView.findViewById(R.id.site_check);
			convertView.setTag(vh);
		} else {
			vh = (SiteViewHolder) convertView.getTag();
		}

		vh.name.setText(sites.get(position).getSiteNameKey());
		// getDiveSiteId must not be null. The colour is set in both branches because a recycled
		// row keeps its earlier colour.
		if(sites.get(position).getDiveSiteId().equals("-1"))
		{
			vh.name.setTextColor(context.getResources().getColor(R.color.theme_hint_dark_color));
		}
		else
		{
			vh.name.setTextColor(context.getResources().getColor(R.color.theme_dark_color));
		}
		vh.address.setText(sites.get(position).getRegionName());

		// The icon is chosen from the selected flag on every bind, so a recycled row never shows a
		// stale check.
		if (sites.get(position).isSelected()) {
			vh.check.setImageResource(R.drawable.item_checked);
		} else {
			vh.check.setImageResource(R.drawable.item_unchecked);
		}

		vh.check.setOnClickListener(new SiteClickListener(this, position, vh));

		return convertView;
	}
}
