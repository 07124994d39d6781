/*
 * Shows the album_cover option list and passes the choice to an AlbumOptionListener, which reaches
 * the activity through this listener.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.Dialogs;

class ShowOptionsClickListener implements View.OnClickListener {
    final CircleActivity activity;

    ShowOptionsClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Dialogs.showListDialog(activity, activity.getResources().getStringArray(R.array.album_cover), new AlbumOptionListener(this));
    }
}
