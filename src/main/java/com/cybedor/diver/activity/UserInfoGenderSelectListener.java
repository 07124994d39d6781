package com.cybedor.diver.activity;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class UserInfoGenderSelectListener implements DialogListener {

    final UserInfoActivity activity;

    UserInfoGenderSelectListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onDialogClick(ConfirmDialog confirmDialog, int which, Object data) {
        // The label shows the picked item's text, so data must not be null.
        activity.genderView.setText(data.toString());

        // Item 0 maps to "1", item 1 to "0", anything else to "-1"
        String gender = which == 0 ? "1" : which == 1 ? "0" : "-1";
        confirmDialog.dismiss();
        TApplication.currentUser.setGender(gender);
        activity.saveUserInfo();
    }
}
