/*
 * Handles the save button of the group name editor. It trims the typed name and rejects an empty
 * name, or one equal to activity.groupName, with a toast. Otherwise it hides the keyboard and
 * finishes with RESULT_OK and the new name, which NewChatGroupInfo receives under request code 16
 * and then sends to the service.
 */
package com.cybedor.diver.groupchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/**
 * 保存群名称
 */
class SaveGroupNameListener implements View.OnClickListener {
    final EditGroupNameActivity activity;

    SaveGroupNameListener(EditGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.nameInput.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(activity, activity.getString(R.string.no_group_name_message));
        } else if (activity.groupName.equals(name)) {
            ToastUtil.show(activity, activity.getString(R.string.group_name_modified_message));
        } else {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.nameInput.getWindowToken(), 0);
            Intent intent = new Intent();
            intent.putExtra(activity.getString(R.string.broadcast_data_name), name);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
