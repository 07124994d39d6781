/*
 * Opens a group's chat when a row of the group list is tapped. It builds a fresh
 * TApplication.serviceUser from the tapped GroupInfo, saves it through ConfigStore, then starts
 * GroupChatActivity with the chat_type_group flag set to true, clearing the task.
 */
package com.cybedor.diver.groupchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ConfigStore;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupActivity activity;

    GroupItemClickListener(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes members, the possibly filtered list, not allMembers. The display name
        // is the natural name, falling back to the temp name when that is empty.
        String remark = TextUtils.isEmpty(activity.members.get(position).getNaturalName()) ? activity.members.get(position).getTempName() : activity.members.get(position).getNaturalName();

        TApplication.serviceUser = new ChatObjectInfoBean();
        // The room name is used both as the chat object id and as the username.
        TApplication.serviceUser.setChatObjectId(activity.members.get(position).getName());
        TApplication.serviceUser.setNick(remark);
        TApplication.serviceUser.setUsername(activity.members.get(position).getName());
        TApplication.serviceUser.setChatType("2");
        TApplication.serviceUser.setPortrait(activity.members.get(position).getPortrait());

        // serviceUser is persisted before the chat screen is started.
        ConfigStore.saveConfig(TApplication.serviceUser);
        Bundle bundleForFriend = new Bundle();
        bundleForFriend.putBoolean(TApplication.appContext.getString(R.string.chat_type_group), true);
        ActivityNavigator.startActivityClearTaskWithExtras(activity, GroupChatActivity.class, bundleForFriend);

    }
}
