/*
 * Fills the activity's shared share-info object from the loaded detail and opens the share dialog
 * when the share control is tapped. Empty image, title or content fields fall back to defaults,
 * and share() is called only after every field has been set.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;

class ActivityShareClickListener implements View.OnClickListener {
    
    private final ActivityDetailsActivity activity;
    
    ActivityShareClickListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Sharing needs both shareInfo and detail; otherwise the tap does nothing.
        if (null != activity.shareInfo && null != activity.detail) {
            if (!TextUtils.isEmpty(activity.detail.getImageUrl())) {
                activity.shareInfo.setImageUrl(activity.detail.getImageUrl());
            } else {
                // With no detail image, the image falls back to a fixed upload path on the base
                // URL from the diver.file.url system property, or on its built-in default when
                // that property is unset.
                activity.shareInfo.setImageUrl(System.getProperty("diver.file.url", "http://files.example") + "/upload/20141104/54582da479daa.jpg");
            }

            if (!TextUtils.isEmpty(activity.detail.getTitle())) {
                activity.shareInfo.setTitle(activity.detail.getTitle());
            } else {
                // Title and content share one fallback: "Buddy" followed by the localized
                // community-activity title string.
                activity.shareInfo.setTitle("Buddy" + activity.getString(R.string.title_community_activity));
            }
            if (!TextUtils.isEmpty(activity.detail.getContent())) {
                activity.shareInfo.setContent(activity.detail.getContent());
            } else {
                activity.shareInfo.setContent("Buddy" + activity.getString(R.string.title_community_activity));
            }

            // The share link comes from the activity's imageUrl field, not from the detail image
            // URL set above.
            activity.shareInfo.setUrl(activity.imageUrl);
            activity.shareInfo.setId(activity.detail.getId());
            activity.shareInfo.setType("7");
            activity.shareDialog.share();
        }
    }
}
