/*
 * Click handler for one application row; it opens the member info of that item's user, using the
 * adapter's context.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.bean.LoveBean;
import com.cybedor.diver.util.ActivityNavigator;

class BuddyApplyItemClickListener implements android.view.View.OnClickListener {
    
    final BuddyApplyAdapter adapter;
    private final LoveBean item;
    
    BuddyApplyItemClickListener(BuddyApplyAdapter buddyApplyAdapter, LoveBean item) {
        adapter = buddyApplyAdapter;
        this.item = item;
    }
    
    public void onClick(View v) {
        ActivityNavigator.openMemberInfo(adapter.context, item.getUserNo());
    }
}
