/*
 * Holds the title and icon views of one buddy application row so BuddyApplyAdapter can reuse them
 * without looking them up again.
 */
package com.cybedor.diver.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder2 {
    
    final BuddyApplyAdapter adapter;
    TextView titleView;
    ImageView iconView;
    
    ViewHolder2(BuddyApplyAdapter buddyApplyAdapter) {
        adapter = buddyApplyAdapter;
    }
}
