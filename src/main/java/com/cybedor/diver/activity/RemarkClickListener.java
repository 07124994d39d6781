/*
 * Builds the extras for UpdateNoteNameActivity from the shown member and the chat cache entry
 * under the stored phone number. It then starts that screen for a result with request code 1,
 * which comes back to MemberInfoActivity.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * Tapping the phone-contact row opens the remark editor with that contact's name filled in.
 */
class RemarkClickListener implements View.OnClickListener {

    final MemberInfoActivity activity;
    private final String tel;

    RemarkClickListener(MemberInfoActivity activity, String tel) {
        this.activity = activity;
        this.tel = tel;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(activity.getString(R.string.intent_user_id), activity.member.getUsername());
        // The note name is read from TApplication.chatCache under tel with no check on the entry,
        // so an entry for that number must exist when the row is tapped.
        bundle.putString(activity.getString(R.string.intent_user_noteName), TApplication.chatCache.get(tel).getName());
        bundle.putString(activity.getString(R.string.intent_user_nick), activity.member.getNick());
        bundle.putString(activity.getString(R.string.intent_user_number), activity.member.getUserNo());
        ActivityNavigator.startActivityForResultWithExtras(activity, UpdateNoteNameActivity.class, bundle, 1);
    }
}
