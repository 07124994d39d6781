/*
 * Runnable that looks up a member in local storage by username and opens MemberInfoActivity for
 * them. The id goes into the bundle under label_bundle_name, the stored member type picks an
 * info-type int, and is_admirer is set to false. The screen is started through
 * ActivityNavigator.startActivityClearTaskWithExtras, which casts the Context to Activity.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.MemberInfoActivity;
import com.cybedor.diver.bean.MemberInfoBean;
import com.cybedor.diver.db.LocalDataDao;

class MemberInfoOpener implements Runnable {
    private final String memberId;
    private final Context context;

    MemberInfoOpener(String memberId, Context context) {
        this.memberId = memberId;
        this.context = context;
    }

    @Override
    public void run() {
        LocalDataDao localDataDao = new LocalDataDao();
        // memberId is passed to the lookup as given; the returned bean's username and type decide
        // the info type below.
        MemberInfoBean memberInfoBean = localDataDao.getFriendInfoByUsername(memberId);
        Bundle bundle = new Bundle();
        bundle.putString(context.getString(R.string.label_bundle_name), memberId);

        // Type "1"→2, "2"→6, "3"→7, "4"→8; a null username or null type gives 1; any other type
        // puts no relation type.
        if (memberInfoBean.getUsername() != null) {
            if (memberInfoBean.getMemberType() != null) {
                if ("4".equals(memberInfoBean.getMemberType())) {
                    bundle.putInt(context.getString(R.string.label_bundle_infotype), 8);
                } else if ("2".equals(memberInfoBean.getMemberType())) {
                    bundle.putInt(context.getString(R.string.label_bundle_infotype), 6);
                } else if ("3".equals(memberInfoBean.getMemberType())) {
                    bundle.putInt(context.getString(R.string.label_bundle_infotype), 7);
                } else if ("1".equals(memberInfoBean.getMemberType())) {
                    bundle.putInt(context.getString(R.string.label_bundle_infotype), 2);
                }
            } else {
                bundle.putInt(context.getString(R.string.label_bundle_infotype), 1);
            }
        } else {
            bundle.putInt(context.getString(R.string.label_bundle_infotype), 1);
        }

        // Set to false on every path, whatever the member type.
        bundle.putBoolean(context.getString(R.string.is_admirer), false);
        ActivityNavigator.startActivityClearTaskWithExtras(context, MemberInfoActivity.class, bundle);
    }
}
