package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/**
 * Adds the dive record that a diver's invitation code names; an empty code is refused.
 */
class InvitationAddRecordClickListener implements View.OnClickListener {

    final InvitationAddRecordActivity activity;

    InvitationAddRecordClickListener(InvitationAddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.codeEdit.getText().toString().trim())) {
            ToastUtil.show(activity, activity.getString(R.string.invitation_add_diver));
            return;
        }
        activity.addRecordByCode();
    }
}
