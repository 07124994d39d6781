/*
 * Caches one member row's four views so that GroupMemberAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.cybedor.diver.groupchat;

import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder {
    final GroupMemberAdapter adapter;
    ImageView deleteButton;
    ImageView adminFlagView;
    TextView nameView;
    ImageView avatarView;

    MemberViewHolder(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }
}
