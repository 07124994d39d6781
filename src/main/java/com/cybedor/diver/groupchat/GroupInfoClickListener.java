/*
 * Routes taps on the group info rows to their actions: the name row and the announcement row open
 * editor screens for a result, and the clear-chat row and the exit button open confirmation
 * dialogs. Request codes 16 and 23 must match the checks in NewChatGroupInfo.onActivityResult,
 * which applies the returned name or notice.
 */
package com.cybedor.diver.groupchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * Group info click listener.
 * 1. edit group name
 * 2. edit group announcement
 * 3. clear chat
 * 4. quit group
 */
class GroupInfoClickListener implements View.OnClickListener {
    final NewChatGroupInfo owner;

    GroupInfoClickListener(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle extras;
        switch (v.getId()) {
            case R.id.rl_group_name: // 群名称
                extras = new Bundle();
                extras.putString(owner.getString(R.string.broadcast_data_name), owner.groupNameView.getText().toString());
                extras.putString(owner.getString(R.string.intent_data_alias), owner.groupInfo.getAlias());
                // Request code 16 is the one onActivityResult treats as a group name change; the
                // displayed name and the group alias go along as extras.
                ActivityNavigator.startActivityForResultWithExtras(owner, EditGroupNameActivity.class, extras, 16);
                break;
            case R.id.rl_set_announcement: // 群公告
            {
                Bundle eBundle = new Bundle();
                eBundle.putString(owner.getString(R.string.broadcast_data_description), owner.announcementTitle);
                eBundle.putString(owner.getString(R.string.broadcast_data_notice), owner.announcement);
                // The edit flag is added only when the type id is empty or differs from the fixed
                // type id, so groups of that one type open the editor without it.
                if (TextUtils.isEmpty(owner.groupInfo.getTypeId()) // 不是通告群可以编辑群公告
                        || !"ad63a2bae36b47e1b53ace1689e4d468".equals(owner.groupInfo.getTypeId())) {
                    eBundle.putBoolean(owner.getString(R.string.broadcast_data_tag), true);
                }
                ActivityNavigator.startActivityForResultWithExtras(owner, EditGroupNoticeActivity.class, eBundle, 23);
            }
            break;
            case R.id.rl_clean_up_chat:
                owner.showClearChatDialog();
                break;
            // chat_destroy is the exit button; showExitDialog picks destroy or quit wording from
            // the alias.
            case R.id.chat_destroy:
                owner.showExitDialog();
                break;
        }
    }
}
