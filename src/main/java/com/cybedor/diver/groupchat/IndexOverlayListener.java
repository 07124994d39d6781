/*
 * Handles the side index. onDone shows the touched tag in emptyView and scrolls the list to that
 * section's position when the adapter's section map holds the tag. onCancel hides the view again.
 */
package com.cybedor.diver.groupchat;

import android.view.View;

import com.cybedor.diver.interf.StringCallback;

class IndexOverlayListener implements StringCallback {
    final GroupActivity activity;

    IndexOverlayListener(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onDone(String tag) {
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.emptyView.setText(tag);
        if (activity.adapter.getSectionMap().containsKey(tag)) {
            activity.listView.setSelection(activity.adapter.getSectionMap().get(tag));
        }
    }
}
