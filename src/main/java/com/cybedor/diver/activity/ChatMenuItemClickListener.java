/*
 * Maps a tap in the chat's menu grid to an action by comparing the drawable id stored in faceIds
 * at the tapped position, so the action follows the icon rather than the position. Each branch
 * starts a camera capture, a picker activity or a dialog; the request codes 10, 29, 50, 24 and 43
 * are the keys under which results come back to the activity. A drawable id with no branch does
 * nothing.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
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
        if (activity.faceIds[pos] == R.drawable.chat_more_camera_selector) {
            // With EXTRA_OUTPUT set, the camera app writes the full picture to the fixed
            // AppConfig.cameraImagePath, so the picture for request 10 is found at that file.
            Uri imageUri = Uri.fromFile(new File(AppConfig.cameraImagePath));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intent, 10);
        } else if (activity.faceIds[pos] == R.drawable.chat_more_pic_selector) {
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.intent_key_id), "1");
            bundle.putBoolean(activity.getString(R.string.intent_key_isremark), true);
            ActivityNavigator.startActivityForResultWithExtras(activity, SelectPhotoActivity.class, bundle, 29);
            
        } else if (activity.faceIds[pos] == R.drawable.chat_more_collect_selector) {
            ActivityNavigator.startActivityForResult(activity, CheckMyCollectionActivity.class, 50);
        } else if (activity.faceIds[pos] == R.drawable.chat_more_vcf_selector) {
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.intent_key_code), "0");
            // The contact picker receives the current chat partner's user number, to leave out.
            bundle.putString(activity.getString(R.string.intent_key_username), activity.chatInfo.getDixunNumber());
            ActivityNavigator.startActivityForResultWithExtras(activity, SelectContactsActivity.class, bundle, 24);
        } else if (activity.faceIds[pos] == R.drawable.chat_more_video_selector) {
            // Video has no request code here; the dialog takes over choosing the source.
            Dialogs.showVideoSourceDialog(activity);
        } else if (activity.faceIds[pos] == R.drawable.chat_more_record_selector) {
            ActivityNavigator.startActivityForResult(activity, ShareDiveRecordAcitivity.class, 43);
        }
    }
}
