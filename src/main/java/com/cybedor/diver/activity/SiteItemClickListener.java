/*
 * Opens SiteDetailActivity for the tapped dive site, passing its id and name under the site_id and
 * site_name keys, with request code 57.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class SiteItemClickListener implements AdapterView.OnItemClickListener {

    final SelectSiteActivity activity;

    SiteItemClickListener(SelectSiteActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past filteredSites.size() are ignored, so get() stays in range.
        if (position < activity.filteredSites.size()) {
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.site_id), activity.filteredSites.get(position).getDiveSiteId());
            bundle.putString(activity.getString(R.string.site_name), activity.filteredSites.get(position).getSiteName());
            ActivityNavigator.startActivityForResultWithExtras(activity, SiteDetailActivity.class, bundle, 57);
        }
    }

}
