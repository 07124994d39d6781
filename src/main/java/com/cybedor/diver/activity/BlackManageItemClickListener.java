/*
 * Opens MemberInfoActivity for the tapped contact with request code 9, so the result comes back to
 * BlackManageActivity.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class BlackManageItemClickListener implements AdapterView.OnItemClickListener {
    
    final BlackManageActivity activity;
    
    BlackManageItemClickListener(BlackManageActivity blackManageActivity) {
        activity = blackManageActivity;
    }
    
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes shownUsers, the filtered list the adapter shows, not allUsers.
        bundle.putString(activity.getString(R.string.intent_key_username), activity.shownUsers.get(position).getAccount());
        // State "4" is sent as member type 8 and state "2" as member type 6. Any other state adds
        // no member-type extra.
        if ("4".equals(activity.shownUsers.get(position).getState())) {
            bundle.putInt(activity.getString(R.string.intent_key_member_type), 8);
        } else if ("2".equals(activity.shownUsers.get(position).getState())) {
            bundle.putInt(activity.getString(R.string.intent_key_member_type), 6);
        }
        ActivityNavigator.startActivityForResultWithExtras(activity, MemberInfoActivity.class, bundle, 9);
    }
}
