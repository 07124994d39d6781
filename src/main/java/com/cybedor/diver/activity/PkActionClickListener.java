/*
 * Handles the PK dialog's action button according to activity.resultType. Type 1 shares a capture
 * of rootLayout through SendBarActivity. Type 2 picks a random opponent from pkList or, when the
 * list is empty, opens SelectFriendPKActivity with request code 42. Type 3 opens
 * RecordGraphDetailsActivity. For every type, the dialog is dismissed at the end.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ScreenUtils;

import java.util.Random;

class PkActionClickListener implements View.OnClickListener {

	final PkActivity activity;
	
	PkActionClickListener(PkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.resultType == 1) {
            activity.pkDialog.dismiss();
            // captureView renders rootLayout and returns a string that is passed on as
            // key_img_url.
            String imageUrl = ScreenUtils.captureView(activity, activity.rootLayout);
            Bundle extras = new Bundle();
            extras.putString(activity.getString(R.string.key_img_url), imageUrl);
            String msgString = activity.getResources().getString(R.string.pk_new_lable);
            // The notice names the opponent by note name when one is set, otherwise by nickname;
            // pk_new_lable is formatted with that single argument.
            if (!TextUtils.isEmpty(activity.selectedPk.getNoteName())) {
                msgString = String.format(msgString, activity.selectedPk.getNoteName());
            } else {
                msgString = String.format(msgString, activity.selectedPk.getNickName());
            }
            extras.putString(activity.getString(R.string.key_notice), msgString);
            // key_type is fixed at 2 for this share.
            extras.putInt(activity.getString(R.string.key_type), 2);
            ActivityNavigator.startActivityWithExtras(activity, SendBarActivity.class, extras);
        } else if (activity.resultType == 2) {
            if (activity.pkList.size() > 0) {
                // nextInt(size) returns 0 to size-1, so with 4 entries any index from 0 to 3 can
                // come up; the pick replaces selectedPk before bindPk shows it.
                activity.selectedPk = activity.pkList.get(new Random().nextInt(activity.pkList.size()));
                activity.bindPk(activity.selectedPk);
            } else {
                Bundle bundle = new Bundle();
                // The "UserNo" key is a literal string, unlike the resource-based keys, so the
                // receiver must read that exact name.
                bundle.putString("UserNo", activity.userNo);
                if (activity.pkList.size() > 0) {
                    bundle.putSerializable(activity.getString(R.string.key_data), activity.pkList);
                }
                ActivityNavigator.startActivityForResultWithExtras(activity, SelectFriendPKActivity.class, bundle, 42);
            }
        } else if (activity.resultType == 3) {
            ActivityNavigator.startActivity(activity, RecordGraphDetailsActivity.class);
        }
        // This dismiss runs for every resultType, including values other than 1 to 3.
        activity.pkDialog.dismiss();
	}

}
