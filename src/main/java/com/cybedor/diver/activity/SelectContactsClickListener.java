/*
 * Opens SelectContactsActivity for a result with request code 24, passing action "0". When a
 * service user is known, its id is also passed under the exclude_id key.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class SelectContactsClickListener implements View.OnClickListener {
    final ChatFriendInfoActivity activity;

    SelectContactsClickListener(ChatFriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(activity.getString(R.string.ACTION), "0");
        if (TApplication.serviceUser != null) {
            bundle.putString(activity.getString(R.string.exclude_id), TApplication.serviceUser.getId());
        }
        ActivityNavigator.startActivityForResultWithExtras(activity, SelectContactsActivity.class, bundle, 24);
    }
}
