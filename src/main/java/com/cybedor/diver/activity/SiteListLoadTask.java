/*
 * Fills the site picker's lists in two ways. produceResult and onResult load a cached list from
 * the preferences named by R.string.middle_preference, while compute and onSuccess fetch the
 * area's list from the server. Each path adds the sites to allSites, copies allSites into
 * filteredSites, and sorts filteredSites with SiteComparator. When the adapter exists, each path
 * also marks the site whose id equals selectedCode and refreshes the list. A failed request leaves
 * the lists untouched.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.DiveSiteBean2;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.comparator.SiteComparator;
import com.cybedor.diver.task.CachedResultTask;

import java.util.ArrayList;
import java.util.Collections;

class SiteListLoadTask extends CachedResultTask {

    final SelectSiteActivity activity;
    private final String areaCode;

    SiteListLoadTask(SelectSiteActivity activity, Context completionCackbackProvider, String messageWhenError, boolean showMessage, String areaCode) {
        super(completionCackbackProvider, messageWhenError, showMessage);

        this.activity = activity;
        this.areaCode = areaCode;
    }

    @Override
    public ResponseBean compute() {
        RecordApi api = new RecordApi();
        return api.findDiveSiteAll(areaCode);
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // An empty server list changes nothing, so any rows already in the lists stay.
        if (((ArrayList) responseBean.getObject()).size() > 0) {
            // Both lists are cleared first so the network list replaces any cached sites.
            activity.allSites.clear();
            activity.filteredSites.clear();
            activity.allSites.addAll((ArrayList) responseBean.getObject());
            activity.filteredSites.addAll(activity.allSites);
            SiteComparator comparator = new SiteComparator();
            Collections.sort(activity.filteredSites, comparator);
            // Without an adapter, the lists are still filled and sorted, but nothing is marked or
            // refreshed.
            if (activity.siteAdapter != null) {
                if (!TextUtils.isEmpty(activity.selectedCode)) {
                    // Only the first site whose id matches is marked; the loop stops there.
                    for (int i = 0; i < activity.filteredSites.size(); i++) {
                        if (activity.selectedCode.equals(activity.filteredSites.get(i).getDiveSiteId())) {
                            activity.filteredSites.get(i).setSelected(true);
                            break;
                        }
                    }
                }
                activity.siteAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public ResponseBean produceResult() {
        // The cache key is the service method name followed by the area code, and rows are read as
        // DiveSiteBean2.
        return loadCachedResultFromPrefs(activity.getString(R.string.middle_preference), "diveSiteOutService.findDiveSiteAll" + areaCode, DiveSiteBean2.class);
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        // Unlike onSuccess, nothing is cleared here, so the cached rows are added to whatever the
        // lists already hold.
        activity.allSites.addAll(((ListBean) responseBean.getObject()).getModelList());
        activity.filteredSites.addAll(activity.allSites);
        SiteComparator comparator = new SiteComparator();
        Collections.sort(activity.filteredSites, comparator);
        if (activity.siteAdapter != null) {
            if (!TextUtils.isEmpty(activity.selectedCode)) {
                for (int i = 0; i < activity.filteredSites.size(); i++) {
                    if (activity.selectedCode.equals(activity.filteredSites.get(i).getDiveSiteId())) {
                        activity.filteredSites.get(i).setSelected(true);
                        break;
                    }
                }
            }
            activity.siteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(ResponseBean responseBean) {

    }
}
