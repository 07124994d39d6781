/*
 * Forwards message 1 to HomeFragment.checkFloatingIcon and ignores every other what value.
 */
package com.cybedor.diver.fragment;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
    final HomeFragment owner;

    HomeHandler(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.checkFloatingIcon();
        }
    }
}
