/*
 * Click handler that passes the clicked view to the details screen's showMenu.
 */
package com.cybedor.diver.activity;

import android.view.View;

class BuddyNewsClickListener implements View.OnClickListener {
    
    final BuddyNewsDetailsActivity activity;
    
    BuddyNewsClickListener(BuddyNewsDetailsActivity buddyNewsDetailsActivity) {
        activity = buddyNewsDetailsActivity;
    }
    
    public void onClick(View v) {
        activity.showMenu(v);
    }
}
