/*
 * Handles a choice from the album-cover list that ShowOptionsClickListener opens: choice 0 starts
 * AlbumCoverActivity with the user's current cover path, or with the default path when the user
 * has none, and the dialog is dismissed after any choice.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class AlbumOptionListener implements DialogListener {
    /**
     * The click listener that showed the options; the activity is reached as optionsListener.activity.
     */
    final ShowOptionsClickListener optionsListener;

    AlbumOptionListener(ShowOptionsClickListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int actionId, Object obj) {
        switch (actionId) {
            // Only the first list entry has an action, and other action ids go straight to the
            // dismiss.
            case 0:
                Bundle arguments = new Bundle();
                // TextUtils.isEmpty treats both null and "" as no cover, so either one sends
                // defaultCoverPath under the small_pic key.
                if (TextUtils.isEmpty(TApplication.currentUser.getAlbumCover())) {
                    arguments.putString(this.optionsListener.activity.getString(R.string.small_pic), AlbumCoverActivity.defaultCoverPath);
                } else {
                    arguments.putString(this.optionsListener.activity.getString(R.string.small_pic), TApplication.currentUser.getAlbumCover());
                }
                ActivityNavigator.startActivityWithExtras(this.optionsListener.activity, AlbumCoverActivity.class, arguments);
                break;
        }
        dialog.dismiss();
    }
}
