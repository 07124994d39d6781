/*
 * Maps pull gestures on the record list to record loads: pull-down reloads every page seen so far,
 * and pull-up fetches the next page.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

class RecordPullListener implements PullListener {
    
    private final DiverRecordActivity activity;
    
    RecordPullListener(DiverRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        // fetch all new records.
        String size = String.valueOf(activity.page * Integer.parseInt("10"));
        activity.loadRecords("1", size, false);
    }

    @Override
    public void onLoadMore() {
        // fetch next page.
        activity.page += 1;
        activity.loadRecords(String.valueOf(activity.page), "10", true);
    }
}
