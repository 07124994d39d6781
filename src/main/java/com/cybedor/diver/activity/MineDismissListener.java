/*
 * Dismiss listener for the mine screen that keeps a reference to MineActivity and does nothing
 * when a dialog closes.
 */
package com.cybedor.diver.activity;

import android.content.DialogInterface;

class MineDismissListener implements DialogInterface.OnDismissListener {
    
    final MineActivity activity;

    MineDismissListener(MineActivity mineActivity) {
        activity = mineActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
    
}
