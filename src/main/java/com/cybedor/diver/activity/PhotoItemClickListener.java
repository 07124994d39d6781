package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.util.ActivityNavigator;

/**
 * Photo grid tap handler. Only the placeholder tile reacts.
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final SendAppointmentActivity activity;

    PhotoItemClickListener(SendAppointmentActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entries with a null or empty thumb path do nothing, and this check keeps equals() below from
        // running on them.
        if (!TextUtils.isEmpty(activity.photosView.photos.get(position).getThumPath())) {
            // the "add" entry opens the photo picker
            if (activity.photosView.photos.get(position).getThumPath().equals("add")) {
                // Request code 29 is shared with ShowPhotoListener.
                ActivityNavigator.startActivityForResult(activity, SelectPhotoActivity.class, 29);
            }
        }
    }

}
