/*
 * Runtime receiver that passes every broadcast it gets to the owning screen's onBroadcastReceived,
 * so filtering by action happens in that screen and its subclasses.
 */
package com.cybedor.diver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BroadcastForwardReceiver extends BroadcastReceiver {

    BroadcastForwardReceiver(BaseBroadcastActivity baseBroadcastActivity) {
        super();
        activity = baseBroadcastActivity;
    }

    public void onReceive(Context context, Intent intent) {
        activity.onBroadcastReceived(context, intent);
    }

    final BaseBroadcastActivity activity;
}
