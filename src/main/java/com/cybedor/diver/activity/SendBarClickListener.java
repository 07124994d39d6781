/*
 * Opens SendBarActivity for a result with request code 38 and limit 1, the same as
 * OpenSendBarClickListener, so both views start the same screen.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class SendBarClickListener implements View.OnClickListener {
    final CircleActivity activity;

    SendBarClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt(activity.getString(R.string.limit), 1);
        ActivityNavigator.startActivityForResultWithExtras(activity, SendBarActivity.class, bundle, 38);
    }
}
