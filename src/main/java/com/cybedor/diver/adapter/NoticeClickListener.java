/*
 * Opens the details screen for a tapped shared card. The target activity is chosen by the type
 * string of the ShareInfo that NoticeViewHolder parsed on its latest bind. The bundle carries the
 * title extra plus the id extras under the keys each screen reads, and all screens open without a
 * result request.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ActivityDetailsActivity;
import com.cybedor.diver.activity.AppointmentDiverDetailsActivity;
import com.cybedor.diver.activity.BuddyNewsDetailsActivity;
import com.cybedor.diver.activity.DetailsBarPostActivity;
import com.cybedor.diver.activity.DiverEquipDetailActivity;
import com.cybedor.diver.activity.DiverPlaceDetailActivity;
import com.cybedor.diver.activity.DiverTourDetailActivity;
import com.cybedor.diver.util.ActivityNavigator;

class NoticeClickListener implements View.OnClickListener {
    final NoticeViewHolder holder;

    NoticeClickListener(NoticeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // A missing or empty type leaves key empty, so the tap starts no activity.
        String key = "";
        if (!TextUtils.isEmpty(holder.info.getType())) {
            key = holder.info.getType();
        }

        // The title extra is always set. The id extra is set only when the notice has one; the
        // appointment details read it under extra_appointment_id, the news details under key_news_id.
        bundle.putString(holder.context.getString(R.string.intent_title_name_web), holder.context.getString(R.string.diver_friend_response_msg));
        if (!TextUtils.isEmpty(holder.info.getId()))
            bundle.putString(holder.context.getString(R.string.intent_extra_data_id), holder.info.getId());
        if (!TextUtils.isEmpty(key)) {
            // Each of the types "1" to "7" maps to exactly one details activity, and the checks
            // are independent of order. Any other value starts nothing.
            if ("1".equals(key)) {
                ActivityNavigator.startActivityWithExtras(holder.context, DiverPlaceDetailActivity.class, bundle);
            } else if ("2".equals(key)) {
                ActivityNavigator.startActivityWithExtras(holder.context, DiverEquipDetailActivity.class, bundle);
            } else if ("3".equals(key)) {
                ActivityNavigator.startActivityWithExtras(holder.context, DiverTourDetailActivity.class, bundle);
            } else if ("5".equals(key)) {
                ActivityNavigator.startActivityWithExtras(holder.context, DetailsBarPostActivity.class, bundle);
            } else if ("4".equals(key)) {
                if (!TextUtils.isEmpty(holder.info.getId()))
                    bundle.putString(holder.context.getString(R.string.extra_appointment_id), holder.info.getId());
                ActivityNavigator.startActivityWithExtras(holder.context, AppointmentDiverDetailsActivity.class, bundle);
            } else if ("6".equals(key)) {
                // Unlike the generic id extra above, this one is put even when the id is empty.
                bundle.putString(holder.context.getString(R.string.key_news_id), holder.info.getId());
                ActivityNavigator.startActivityWithExtras(holder.context, BuddyNewsDetailsActivity.class, bundle);
            } else if ("7".equals(key)) {
                ActivityNavigator.startActivityWithExtras(holder.context, ActivityDetailsActivity.class, bundle);
            }
        }
    }
}
