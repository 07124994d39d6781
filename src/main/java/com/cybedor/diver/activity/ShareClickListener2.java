/*
 * Handles the share button of the record details screen. When opened with source "1", it returns
 * the record to the caller and finishes. Otherwise it fills shareInfo from a screenshot and the
 * record, then toggles the share dialog, or shows the status dialog instead.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.ScreenUtils;

class ShareClickListener2 implements View.OnClickListener {

    final RecordDetailsActivityNew activity;

    ShareClickListener2(RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty source fails this check and falls through to sharing.
        if (!TextUtils.isEmpty(activity.source) && activity.source.equals("1")) {
            Intent intent = new Intent();
            intent.putExtra(activity.getString(R.string.extra_dive_record), activity.record);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // Only user type "3" gets the share panel. Every other type sees the status dialog.
            if (TApplication.getInstance().getUserType().equals("3")) {
                String imgPath = "";
                // The screenshot of rootLayout becomes the share image only when capture returns a
                // non-empty path. Otherwise any earlier image path in shareInfo stays.
                if (activity.rootLayout != null) {
                    imgPath = ScreenUtils.captureView(activity, activity.rootLayout);
                }
                if (!TextUtils.isEmpty(imgPath)) {
                    activity.shareInfo.setImagePath(imgPath);
                }
                activity.shareInfo.setTitle(activity.getString(R.string.dialog_share_title));
                activity.shareInfo.setShareEnabled(true);
                activity.shareInfo.setShareType("1");

                // The share address gets id and language only when the record has an id, then
                // userNo and initiate when each is present. For example, record 7 with user U1
                // ends in id=7&language=<lang>&userNo=U1.
                if (activity.record != null) {
                    String url = "http://admin.logbook.example/manage/share/divingRecord.do?id=";
                    if (!TextUtils.isEmpty(activity.record.getId())) {
                        url = url + activity.record.getId() + "&language=" + ApiClient.currentLanguage();
                    }
                    if (TApplication.userInfo != null && !TextUtils.isEmpty(TApplication.userInfo.getUserNo())) {
                        url = url + "&userNo=" + TApplication.userInfo.getUserNo();
                    }
                    if (!TextUtils.isEmpty(activity.record.getInitiate())) {
                        url = url + "&initiate=" + activity.record.getInitiate();
                    }

                    activity.shareInfo.setUrl(url);
                    // The content is the site label and location, then a line break, then the date
                    // label and dive date.
                    activity.shareInfo.setContent(activity.getString(R.string.record_site) + ":" + activity.record.getLocation() + "\n" + activity.getString(R.string.record_date) + activity.record.getDiveDate());
                    activity.shareInfo.setRecordId(activity.record.getId());
                    activity.shareInfo.setUserNo(activity.record.getUserNo());
                    activity.shareInfo.setDiveDate(activity.record.getDiveDate());
                    activity.shareInfo.setLocation(activity.record.getLocation());
                }

                activity.shareDialog.toggle();
            } else {
                Dialogs.showStatusDialog(activity);
            }
        }
    }

}
