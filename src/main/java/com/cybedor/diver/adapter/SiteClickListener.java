/*
 * Handles a tap on a site's check icon. A selected site is deselected and its icon reset. An
 * unselected site is shown as checked, and its id, name and region name are sent back as extras in
 * an OK result before the activity finishes. The owner's context must therefore be a
 * SelectSiteActivity.
 */
package com.cybedor.diver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SelectSiteActivity;

class SiteClickListener implements View.OnClickListener {
	private final SiteViewHolder holder;
	private final int position;
	final SiteAdapter owner;

	SiteClickListener(SiteAdapter owner, int position, SiteViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(final View view) {

		if (owner.sites.get(position).isSelected()) {
			owner.sites.get(position).setSelected(false);
			holder.check.setImageResource(R.drawable.item_unchecked);
		} else {

			// Only the icon changes here; the site's selected flag is left as it was.
			holder.check.setImageResource(R.drawable.item_checked);

			// return the chosen site to the caller right away
			Intent intent = new Intent();
			// The extra keys come from string resources, so the receiving activity must read them
			// with the same resource strings.
			intent.putExtra(owner.context.getString(R.string.report_site_id), owner.sites.get(position).getDiveSiteId());
			intent.putExtra(owner.context.getString(R.string.report_site_name), owner.sites.get(position).getSiteName());
			intent.putExtra(owner.context.getString(R.string.report_site_address),
					owner.sites.get(position).getRegionName());
			((SelectSiteActivity) owner.context).setResult(Activity.RESULT_OK, intent);
			((SelectSiteActivity) owner.context).finish();

		}
	}
}
