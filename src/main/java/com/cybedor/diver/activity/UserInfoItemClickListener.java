/*
 * Dispatches taps on the profile rows by view id. Nickname and signature open edit screens for a
 * result with request 17, and location uses 18. Other rows open a screen or dialog directly, and
 * the birthday row saves straight from a date picker. Shown values come from
 * TApplication.currentUser or activity fields, which must be set before any tap.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.Dialogs;

import java.util.Locale;

class UserInfoItemClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoItemClickListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onClick(View clickedView) {
        Bundle bundle;
        switch (clickedView.getId()) {
            case R.id.userinfo_avatar_cell:
                activity.showAvatarOptions(activity);
                break;

            case R.id.userinfo_nickname_cell:
                bundle = new Bundle();
                // The current nickname is passed under bun_value, the same key the email row uses.
                bundle.putString(activity.getString(R.string.bun_value), TApplication.currentUser.getNickname());
                ActivityNavigator.startActivityForResultWithExtras(
                        activity, EditNickNameActivity.class, bundle, 17);
                break;

            case R.id.userinfo_gender_cell:
                activity.showGenderDialog();
                break;

            case R.id.userinfo_birthday_cell:
                // The picked date is saved as the gender is, by the profile's update.
                Dialogs.showDatePickerAt(activity, TApplication.currentUser.getBirthday(), (picker, year, month, day) -> {
                    // DatePicker months start at 0, hence month + 1: year 1990, month 0, day 5
                    // becomes "1990-01-05". Locale.US keeps the digits ASCII.
                    TApplication.currentUser.setBirthday(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
                    activity.birthdayView.setText(TApplication.currentUser.getBirthday());
                    // saveUserInfo runs right after the field is set, so each picked date is sent
                    // at once.
                    activity.saveUserInfo();
                });
                break;

            case R.id.fragment_user_info_qualification_layout:
                // An auth status of exactly "0" opens the auth form. Any other value opens the
                // finished-auth screen with is_first set to true.
                if (TApplication.currentUser.getAuthStatus().equals("0")) {
                    ActivityNavigator.startActivity(activity, DiverAuthActivity.class);
                } else {
                    bundle = new Bundle();
                    bundle.putBoolean(activity.getString(R.string.bundle_is_first), true);
                    ActivityNavigator.startActivityWithExtras(
                            activity, DiverAuthFinishActivity.class, bundle);
                }
                break;

            case R.id.userinfo_signature_cell:
                bundle = new Bundle();
                // The signature comes from the activity's field, not from
                // TApplication.currentUser.
                bundle.putString(activity.getString(R.string.bun_detail), activity.signature);
                ActivityNavigator.startActivityForResultWithExtras(
                        activity, EditSignatureActivity.class, bundle, 17);
                break;

            case R.id.userinfo_account_cell:
                bundle = new Bundle();
                bundle.putString(
                        activity.getString(R.string.bun_value),
                        TApplication.currentUser.getEmail());
                // Email is opened without a result request, unlike nickname and signature.
                ActivityNavigator.startActivityWithExtras(activity, EditEmailActivity.class, bundle);
                break;

            case R.id.userinfo_location_cell:
                bundle = new Bundle();
                // The bundle_province and bundle_city extras take the activity's userId and
                // nickname values.
                bundle.putString(activity.getString(R.string.bundle_province), activity.userId);
                bundle.putString(activity.getString(R.string.bundle_city), activity.nickname);
                ActivityNavigator.startActivityForResultWithExtras(
                        activity, SelectCityActivity.class, bundle, 18);
                break;

            case R.id.fragment_user_info_alter_password_layout:
                ActivityNavigator.startActivity(activity, AlterPasActivity.class);
                break;

            case R.id.userinfo_remark_cell:
                ActivityNavigator.startActivity(activity, RecommenderActivity.class);
                break;
        }
    }
}
