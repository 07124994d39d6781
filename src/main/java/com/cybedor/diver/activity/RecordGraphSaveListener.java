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
            if (this.activity.pickerLayout.getVisibility() == 0) {
                this.activity.hidePanel();
            }
            if (this.activity.wheelLayout.getVisibility() == 0) {
                this.activity.validateTime();
            }
            if (this.activity.prepareRecord()) {
                this.activity.cachedDiveInfo = new LanguageBean();
                if (!TextUtils.isEmpty(this.activity.diveRecord.getKey())) {
                    this.activity.cachedDiveInfo.setKey(this.activity.diveRecord.getKey());
                }
                if (!TextUtils.isEmpty(this.activity.diveRecord.getValue())) {
                    this.activity.cachedDiveInfo.setValue(this.activity.diveRecord.getValue());
                }
                if (!TextUtils.isEmpty(this.activity.diveRecord.getLabel())) {
                    this.activity.cachedDiveInfo.setLabel(this.activity.diveRecord.getLabel());
                }
                if (!TextUtils.isEmpty(this.activity.diveRecord.getIcon())) {
                    this.activity.cachedDiveInfo.setIcon(this.activity.diveRecord.getIcon());
                }
                this.activity.cachedDiveInfo.setLanguage(ApiClient.currentLanguage());
                CacheStore.saveObject(this.activity.userPrefs, this.activity.getString(R.string.title_cached_record_key), this.activity.cachedDiveInfo);
                this.activity.showLoading();
                return;
            }
            return;
        }
        Dialogs.showStatusDialog(this.activity);
    }
}
