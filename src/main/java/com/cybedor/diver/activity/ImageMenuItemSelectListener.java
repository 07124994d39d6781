/*
 * Handles a choice in the image menu dialog for the page currently shown. Position 0 saves the
 * image, and position 1 shares it. Each works on the local cached copy of the image, whose path
 * DateUtils.toLocalPath derives from the image URL. Both guard against a pager index outside
 * imagePaths. The dialog is dismissed whatever was chosen.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

import java.io.File;

class ImageMenuItemSelectListener implements DialogListener
{
    final ImageMenuClickListener listener;

    ImageMenuItemSelectListener ( ImageMenuClickListener listener )
    {
        this.listener = listener;
    }

    @Override
    public void onDialogClick ( ConfirmDialog dialog, int position,
            Object result )
    {
        switch ( position )
        {
            // Save: an image that has not finished loading has no cached file, so the user is told
            // it isn't loaded instead of a copy being tried.
            case 0:
                // copy or download
                if ( listener.activity.imagePager.getCurrentItem ( ) < listener.activity.imagePaths.size ( ) )
                {
                    // get image path
                    String path = DateUtils
                            .toLocalPath ( listener.activity.imagePaths
                                    .get ( listener.activity.imagePager
                                            .getCurrentItem ( ) ) );
                    // check cached file
                    if ( new File ( path ).exists ( ) )
                    {
                        // Copies the cached file into AppConfig.IMAGE_SAVE_DIR, passing 1 as the
                        // mode argument rather than 0.
                        listener.activity.downloadImage ( path, AppConfig.IMAGE_SAVE_DIR, 1 );
                    }
                    else
                    {
                        ToastUtil.showToast ( listener.activity,
                                listener.activity
                                        .getString ( R.string.image_not_loaded ) );
                    }
                }
                break;

            // Share: unlike case 0, the local path goes out without checking that the file exists.
            case 1:
                // share
                if ( listener.activity.imagePager.getCurrentItem ( ) < listener.activity.imagePaths.size ( ) )
                {
                    // get image path
                    String path = DateUtils
                            .toLocalPath ( listener.activity.imagePaths
                                    .get ( listener.activity.imagePager
                                            .getCurrentItem ( ) ) );
                    
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setImagePath(path);
                    // Share type "9" is the value this screen sends; ShareFriend receives it
                    // inside the ShareInfo.
                    shareInfo.setShareType("9");
                    
                    Bundle extras = new Bundle();
                    // ShareInfo travels as a Serializable extra under the field_share_info key,
                    // which ShareFriend must use to read it back.
                    extras.putSerializable(listener.activity.getString(R.string.field_share_info), shareInfo);
                    ActivityNavigator.startActivityWithExtras(listener.activity, ShareFriend.class, extras);
                }
                break;
        }
        // Runs for every position, including ones with no case, so any tap closes the dialog.
        dialog.dismiss ( );
    }

}
