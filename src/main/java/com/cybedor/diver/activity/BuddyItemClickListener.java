/*
 * Handles taps on the buddy list of the record details screen, where one row acts as an add button
 * and the other rows are buddies. The add row opens buddy selection for a result, and any other
 * row opens the member profile for its partner number.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class BuddyItemClickListener implements AdapterView.OnItemClickListener {

    final RecordDetailsActivityNew activity;

    BuddyItemClickListener(RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add row is recognised by comparing its name with the add-buddy string resource, not
        // by its position in the list.
        if (activity.getString(R.string.record_add_buddy).equals(activity.items.get(position).getName())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(activity.getString(R.string.extra_dive_record), activity.items);
            bundle.putString(activity.getString(R.string.extra_record_id), activity.record.getId());
            ActivityNavigator.startActivityForResultWithExtras(activity, SelectBuddyActivity.class, bundle, 32);
        } else {
            // Rows whose partner number is null or empty do nothing when tapped.
            if (!TextUtils.isEmpty(activity.items.get(position).getPartnerNo())) {
                Bundle bundle = new Bundle();
                bundle.putString(activity.getString(R.string.extra_contact_no), activity.items.get(position).getPartnerNo());
                activity.openMemberInfo(activity.items.get(position).getPartnerNo());
            }
        }
    }

}
