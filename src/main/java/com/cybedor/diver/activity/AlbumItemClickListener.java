package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PhotoBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

import java.util.ArrayList;

/**
 * 相册列表项点击事件
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumCoverActivity activity;
    private final ArrayList<PhotoBean> photoList;

    AlbumItemClickListener(final AlbumCoverActivity activity, final ArrayList<PhotoBean> photoList) {
        this.activity = activity;
        this.photoList = photoList;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final ArrayList<String> imageUrls = new ArrayList<String>();
        // Each photo url gets the file host (setting diver.file.url). The order follows photoList,
        // so the clicked position still points at the same image.
        for (int i = 0; i < photoList.size(); i++) {
            imageUrls.add(new StringBuilder().append(System.getProperty("diver.file.url", "http://media.example")).append(photoList.get(i).getUrl())
                    .toString());
        }
        // The shared fields are cleared before filling, so urls from an earlier album do not
        // remain.
        TApplication.pendingKeys.clear();
        TApplication.pendingKeys.addAll(imageUrls);
        TApplication.activeCount = position;

        final Bundle extras = new Bundle();
        extras.putBoolean(activity.getString(R.string.key_editable), false);
        extras.putBoolean(activity.getString(R.string.key_previewable), true);
        // Opens the image browser in preview mode (its done button sets the cover), not editable; its result returns with
        // request code 52.
        ActivityNavigator.startActivityForResultWithExtras(activity, ImageBrowseActivity.class, extras, 52);
    }
}
