/*
 * Removes the photo at the given grid index and redraws the grid. If the photo has a server photo
 * id, removeComment is called with that id first.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.adapter.ItemActionListener2;

class PhotoRemoveCallback implements ItemActionListener2 {

    final RecordDetailsActivityNew activity;

    PhotoRemoveCallback(RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(int index) {
        if (!TextUtils.isEmpty(activity.photosView.photos.get(index).getPhotosId())) {
            activity.removeComment(activity.photosView.photos.get(index).getPhotosId());
        }
        activity.photosView.photos.remove(index);
        activity.photosView.refreshLayout();
    }

}
