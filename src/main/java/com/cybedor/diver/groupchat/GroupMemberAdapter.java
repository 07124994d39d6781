/*
 * Supplies the member grid of NewChatGroupInfo from a list of GroupMemberBean and recycles rows
 * through MemberViewHolder. Two pseudo-members are recognised by their portrait value,
 * "invitation_member" and "delete_member", and are drawn as add and remove icons with no name. The
 * adapter casts its context to NewChatGroupInfo to read deleteMode and, through
 * MemberDeleteClickListener, to request a removal, so it must be created with that activity.
 */
package com.cybedor.diver.groupchat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.GroupMemberBean;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class GroupMemberAdapter extends BaseAdapter {
    /**
     * Package-visible so that MemberDeleteClickListener can reach the activity through it.
     */
    Context context;

    /**
     * The list passed in is held by reference, so changes the owner makes to it show after
     * notifyDataSetChanged.
     */
    private ArrayList<GroupMemberBean> members;

    public GroupMemberAdapter(Context context, ArrayList<GroupMemberBean> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null; code that needs a bean has to index its own list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MemberViewHolder holder;
        // New rows are inflated and their four views are cached in a holder stored as the tag;
        // recycled rows take that holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.group_member_item, parent, false);
            holder = new MemberViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.chat_group_item_name);
            holder.avatarView = (ImageView) view.findViewById(R.id.chat_group_item_image);
            holder.deleteButton = (ImageView) view.findViewById(R.id.chat_group_delete_img);
            holder.adminFlagView = (ImageView) view.findViewById(R.id.chat_group_item_head);
            view.setTag(holder);
        } else {
            holder = (MemberViewHolder) view.getTag();
        }

        try {
            holder.avatarView.setTag(position);
            GroupMemberBean item = members.get(position);

            // The admin marker shows for members whose affiliation flag is "1", and always for
            // position 0.
            if ("1".equals(item.getAffiliationFlag()) || position == 0) {
                holder.adminFlagView.setVisibility(View.VISIBLE);
            } else {
                holder.adminFlagView.setVisibility(View.GONE);
            }

            // The name view is made visible in both branches. This undoes a GONE left on a
            // recycled row that last showed an add or remove icon.
            if (!TextUtils.isEmpty(item.getUserNick())) {//显示群成员昵称
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(item.getUserNick());
            } else {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText("");
            }
            // 显示群成员头像
            if ("invitation_member".equals(item.getPortrait())) {
                holder.avatarView.setImageResource(R.drawable.ic_group_member_add);
                holder.nameView.setVisibility(View.GONE);
            } else if ("delete_member".equals(item.getPortrait())) {
                holder.avatarView.setImageResource(R.drawable.ic_group_member_remove);
                holder.nameView.setVisibility(View.GONE);

            } else {
                ImageDisplay.displayThumbnail(holder.avatarView, position, item.getPortrait(), "2");
            }

            // In delete mode the button shows only on ordinary members. It is hidden on both
            // pseudo-members, on members flagged "1" and on position 0. Outside delete mode it is
            // always hidden.
            if (((NewChatGroupInfo) context).deleteMode) {
                if (item != null && !"invitation_member".equals(item.getPortrait()) && !"delete_member".equals(item.getPortrait()) && !"1".equals(item.getAffiliationFlag()) && position != 0) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                }
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so a recycled button always removes the bean of
            // its current row.
            holder.deleteButton.setOnClickListener(new MemberDeleteClickListener(this, item));
        } catch (Exception e) {
            // Any exception while binding is printed, and the row is returned as far as it was
            // bound.
            e.printStackTrace();
        }

        return view;
    }

}
