/*
 * Handles taps on the photo grid of the record details screen. The add entry opens photo
 * selection. Other entries may retry a failed upload and, when the row's container view is hidden,
 * open the image browser.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.adapter.ItemListHolder;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class PhotoItemClickListener2 implements AdapterView.OnItemClickListener {

    final RecordDetailsActivityNew activity;

    PhotoItemClickListener2(RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's ItemListHolder is read from the view tag, so the adapter must have set it.
        ItemListHolder holder = (ItemListHolder) view.getTag();
        // The entry whose remark is "add" opens photo selection under request code 29.
        if (!TextUtils.isEmpty(activity.photosView.photos.get(position).getRemark()) && activity.photosView.photos.get(position).getRemark().equals("add")) {
            ActivityNavigator.startActivityForResult(activity, SelectPhotoActivity.class, 29);
        } else {
            // A photo in status "2" whose type is "2" is set to "1" locally, then its upload is
            // retried.
            if (activity.photosView.photos.get(position).getPhotoStatus().equals("2") && "2".equals(activity.photosView.photos.get(position).getPhotoType())) {
                activity.photosView.photos.get(position).setPhotoStatus("1");
                activity.photosView.refreshLayout();
                activity.deletePhoto(position);
            }
            if (holder.container.getVisibility() == View.GONE) {
                // For anyone other than the record's owner, the browser index equals the grid
                // position. For the owner it is one less, so position 3 opens image 2.
                if (!activity.record.getUserNo().equals(TApplication.userInfo.getUserNo())) {
                    activity.openImageBrowser(position);
                } else {
                    activity.openImageBrowser(position - 1);
                }
            }
        }
    }

}
