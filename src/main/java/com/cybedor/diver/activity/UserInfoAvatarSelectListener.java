/*
 * Acts on the avatar option dialog. Item 0 starts the camera with its output set to
 * AppConfig.photoPath (request 10). Item 1 opens an openable-image picker (request 11). Item 2
 * shows the current avatar in ImageBrowseActivity. The dialog is dismissed after any choice.
 * Results for 10 and 11 return through the activity's onActivityResult.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

import java.io.File;
import java.util.ArrayList;

class UserInfoAvatarSelectListener implements DialogListener {

    final UserInfoActivity activity;

    UserInfoAvatarSelectListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onDialogClick(ConfirmDialog confirmDialog, int which, Object data) {
        switch (which) {
            case 0:
                Uri photoUri = Uri.fromFile(new File(AppConfig.photoPath));
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full image
                // to that file instead of returning only a thumbnail.
                intent.putExtra("output", photoUri);
                activity.startActivityForResult(intent, 10);
                break;

            case 1:
                Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
                pickIntent.addCategory("android.intent.category.OPENABLE");
                pickIntent.setType("image/*");
                activity.startActivityForResult(pickIntent, 11);
                break;

            case 2:
                ArrayList urls = new ArrayList();
                // The full avatar address is a base taken from the diver.file.url system property,
                // or its default, followed by the user's avatar path.
                urls.add(System.getProperty("diver.file.url", "http://files.example") + TApplication.currentUser.getAvatarUrl());
                // The shared pending list is replaced with this one address and activeCount is
                // reset to 0 before the browser opens.
                TApplication.pendingKeys.clear();
                TApplication.pendingKeys.addAll(urls);
                TApplication.activeCount = 0;

                Bundle bundle = new Bundle();
                bundle.putBoolean(activity.getString(R.string.bundle_is_show_bar), true);
                ActivityNavigator.startActivityWithExtras(
                        activity, ImageBrowseActivity.class, bundle);
                break;
        }
        confirmDialog.dismiss();
    }
}
