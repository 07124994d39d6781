package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.ClassMember;

import java.util.ArrayList;

/**
 * Members of a course class: picture and name. state is the class's state, kept for the rows.
 */
public class ClassMemberAdapter extends RowAdapter<ClassMember> {
    final int state;

    public ClassMemberAdapter(Context context, ArrayList<ClassMember> members, int state) {
        super(context, members);
        this.state = state;
    }

    @Override
    protected void bind(RowHolder holder, ClassMember item, int position) {
        setImage(holder, item.getPortrait());
        setText(holder.title, item.getNickName());
        setText(holder.subtitle, null);
        setText(holder.extra, null);
    }
}
