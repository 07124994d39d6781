/*
 * Letter-index callback. While a letter is picked it is shown in emptyText, and the list jumps to
 * that letter's first row; cancelling hides the text again.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.interf.StringCallback;

class BlackManageListener implements StringCallback {
    
    final BlackManageActivity activity;
    
    BlackManageListener(BlackManageActivity blackManageActivity) {
        activity = blackManageActivity;
    }
    
    public void onCancel() {
        activity.emptyText.setVisibility(View.GONE);
    }
    
    public void onDone(String letter) {
        activity.emptyText.setVisibility(View.VISIBLE);
        activity.emptyText.setText(letter);
        // A letter with no entry in indexMap leaves the scroll position unchanged.
        if (activity.adapter.indexMap.containsKey(letter)) activity.listView.setSelection(activity.adapter.indexMap.get(letter));
    }
}
