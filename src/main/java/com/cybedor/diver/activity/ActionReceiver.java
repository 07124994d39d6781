/*
 * Forwards each broadcast it receives to the owning BaseActivity through onBroadcastReceived, so
 * the activity and its subclasses handle every action.
 */
package com.cybedor.diver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者
 */
class ActionReceiver extends BroadcastReceiver {
    
    final BaseActivity activity;
    
    ActionReceiver(BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onBroadcastReceived(context, intent);
    }
    
}
