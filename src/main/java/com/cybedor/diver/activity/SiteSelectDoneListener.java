/*
 * Finishes the site picker, returning the first selected site's id, name and region name as
 * RESULT_OK extras. If no site is selected, no result is set. The soft keyboard is hidden before
 * the activity finishes.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

class SiteSelectDoneListener implements View.OnClickListener {

    final SelectSiteActivity activity;

    SiteSelectDoneListener(SelectSiteActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        for (int i = 0; i < activity.filteredSites.size(); i++) {
            if (activity.filteredSites.get(i).isSelected()) {
                Intent result = new Intent();
                result.putExtra(activity.getString(R.string.site_id), activity.filteredSites.get(i).getDiveSiteId());
                result.putExtra(activity.getString(R.string.site_name), activity.filteredSites.get(i).getSiteName());
                result.putExtra(activity.getString(R.string.region_name), activity.filteredSites.get(i).getRegionName());
                activity.setResult(Activity.RESULT_OK, result);
                // Stopping at the first selected site means at most one result is set.
                break;
            }
        }
        activity.titleView.setSoftInputVisible(false);
        activity.finish();
    }

}
