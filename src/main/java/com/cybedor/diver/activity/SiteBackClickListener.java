package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

/**
 * The title's back button does what the back key does: the first selected site goes back to the
 * caller with its id, name and region; with none selected the screen closes without a result.
 */
class SiteBackClickListener implements View.OnClickListener {

    final SelectSiteActivity activity;

    SiteBackClickListener(SelectSiteActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        for (int i = 0; i < activity.filteredSites.size(); ++i) {
            if (activity.filteredSites.get(i).isSelected()) {
                Intent intent = new Intent();
                intent.putExtra(activity.getString(R.string.site_id), activity.filteredSites.get(i).getDiveSiteId());
                intent.putExtra(activity.getString(R.string.site_name), activity.filteredSites.get(i).getSiteName());
                intent.putExtra(activity.getString(R.string.region_name), activity.filteredSites.get(i).getRegionName());
                activity.setResult(Activity.RESULT_OK, intent);
                break;
            }
        }
        activity.finish();
    }
}
