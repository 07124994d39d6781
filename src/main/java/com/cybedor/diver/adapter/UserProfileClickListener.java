/*
 * Opens a user's home page from a comment, clearing the task. It passes the commenter's user
 * number, comment text and portrait, plus a fixed sex value of 1. When the commenter is the
 * current user, it also adds an "others" value of 5. CommentAdapter supplies the context.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class UserProfileClickListener implements View.OnClickListener {
    final CommentAdapter owner;
    private final CommentBean info;

    UserProfileClickListener(final CommentAdapter owner, final CommentBean info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(owner.context.getString(R.string.extra_userNo),
                info.getUserNo());
        bundle.putString(owner.context.getString(R.string.extra_content),
                info.getNoteContent());
        bundle.putString(owner.context.getString(R.string.extra_icon),
                info.getUserPortrait());
        bundle.putInt(owner.context.getString(R.string.extra_sex), 1);
        // equals is called on the comment's user number, so that value must not be null.
        if (info.getUserNo().equals(TApplication.currentUser.getUserNo())) {
            bundle.putInt(owner.context.getString(R.string.extra_others), 5);
        }
        ActivityNavigator.startActivityClearTaskWithExtras(owner.context,
                UserHomePageActivity.class, bundle);
    }
}
