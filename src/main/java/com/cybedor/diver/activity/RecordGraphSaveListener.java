/*
 * Save button handler for the record graph screen. Only a user whose application status is "3" may
 * save; anyone else gets the status dialog. Before saving it closes the picker and settles the
 * wheel time. Then, if prepareRecord accepts the record, it caches a summary of the dive's place
 * and diver and calls saveRecord.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.LanguageBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.Dialogs;

class RecordGraphSaveListener implements View.OnClickListener {
    final RecordGraphDetailsActivity activity;

    RecordGraphSaveListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TApplication.getInstance().getStatus().equals("3")) {
            if (this.activity.pickerLayout.getVisibility() == View.VISIBLE) {
                this.activity.hidePanel();
            }
            if (this.activity.wheelLayout.getVisibility() == View.VISIBLE) {
                this.activity.validateTime();
            }
            // When prepareRecord returns false, nothing is cached or saved, but the panels closed
            // above stay closed.
            if (this.activity.prepareRecord()) {
                this.activity.cachedDiveInfo = new LanguageBean();
                // Only non-empty fields are copied, so blank ones keep the bean's defaults:
                // country id goes to key, region name to value, location to label and diver name
                // to icon.
                if (!TextUtils.isEmpty(this.activity.diveRecord.getCountryId())) {
                    this.activity.cachedDiveInfo.setKey(this.activity.diveRecord.getCountryId());
                }
                if (!TextUtils.isEmpty(this.activity.diveRecord.getRegionName())) {
                    this.activity.cachedDiveInfo.setValue(this.activity.diveRecord.getRegionName());
                }
                if (!TextUtils.isEmpty(this.activity.diveRecord.getLocation())) {
                    this.activity.cachedDiveInfo.setLabel(this.activity.diveRecord.getLocation());
                }
                if (!TextUtils.isEmpty(this.activity.diveRecord.getDiverName())) {
                    this.activity.cachedDiveInfo.setIcon(this.activity.diveRecord.getDiverName());
                }
                this.activity.cachedDiveInfo.setLanguage(ApiClient.currentLanguage());
                // Written to the user preferences under the str_current_history string key before
                // saveRecord runs.
                CacheStore.saveObject(this.activity.userPrefs, this.activity.getString(R.string.str_current_history), this.activity.cachedDiveInfo);
                this.activity.saveRecord();
                return;
            }
            return;
        }
        Dialogs.showStatusDialog(this.activity);
    }
}
