package com.cybedor.diver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.Dialogs;

import java.io.File;

/**
 * 聊天窗口菜单监听器
 */
class ChatMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    ChatMenuItemClickListener(ChatActivity activity) {this.activity = activity;}
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Matches the drawable id stored at faceIds[pos], not the position, so any id not listed
        // here is ignored. Request codes 10, 29, 50, 24 and 43 identify which screen returned a
        // result.
        if (activity.faceIds[pos] == 2130837837) {
            // The camera writes the full image to AppConfig.cameraImagePath instead of returning a
            // thumbnail.
            Uri imageUri = Uri.fromFile(new File(AppConfig.cameraImagePath));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intent, 10);
        } else if (activity.faceIds[pos] == 2130837846) {
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(2131099725), "1");
            bundle.putBoolean(activity.getString(2131099807), true);
            ActivityNavigator.startActivityForResultWithExtras(activity, SelectPhotoActivity.class, bundle, 29);
            
        } else if (activity.faceIds[pos] == 2130837840) {
            ActivityNavigator.startActivityForResult(activity, CheckMyCollectionActivity.class, 50);
        } else if (activity.faceIds[pos] == 2130837852) {
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(2131099734), "0");
            // The contact picker receives the current chat partner's user number, to leave out.
            bundle.putString(activity.getString(2131099718), activity.chatInfo.getDixunNumber());
            ActivityNavigator.startActivityForResultWithExtras(activity, SelectContactsActivity.class, bundle, 24);
        } else if (activity.faceIds[pos] == 2130837855) {
            // For video, a source is first chosen in a dialog.
            Dialogs.showVideoSourceDialog(activity);
        } else if (activity.faceIds[pos] == 2130837849) {
            ActivityNavigator.startActivityForResult(activity, ShareDiveRecordAcitivity.class, 43);
        }
    }
}
