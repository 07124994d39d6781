/*
 * Handles taps on the member grid. The two placeholder entries the owner appends are recognised by
 * their portrait value: "delete_member" toggles owner.deleteMode and redraws the grid,
 * "invitation_member" opens member selection for a result with request code 80, and any other
 * entry opens that member's detail screen by its number.
 */
package com.cybedor.diver.groupchat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SelectGroupMemberActivity;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * 成员点击事件
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final NewChatGroupInfo owner;

    MemberItemClickListener(NewChatGroupInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle extras;
        if ("delete_member".equals(owner.members.get(position).getPortrait())) {
            if (!owner.deleteMode) {
                owner.deleteMode = true;
            } else {
                owner.deleteMode = false;
            }
            owner.memberAdapter.notifyDataSetChanged();
        } else if ("invitation_member".equals(owner.members.get(position).getPortrait())) {
            extras = new Bundle();
            extras.putString(owner.getString(R.string.intent_data_type), "1");
            extras.putString(owner.getString(R.string.intent_data_groupid), owner.groupId);
            // The alias extra carries owner.ownerId, which both member loaders set from the first
            // member's user nick.
            extras.putString(owner.getString(R.string.intent_data_alias), owner.ownerId); //群主id
            ActivityNavigator.startActivityForResultWithExtras(owner, SelectGroupMemberActivity.class, extras, 80);
        } else { // 查看成员详情
            owner.openMemberInfo(owner.members.get(position).getDixunNum());
        }
    }
}
