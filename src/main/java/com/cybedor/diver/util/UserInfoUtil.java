package com.cybedor.diver.util;

import android.content.Context;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

/**
 * The signed-in user, read from the local database by the user number of the saved session.
 */
public class UserInfoUtil {

    /**
     * An empty UserInfo when no user number is saved or none of the stored users has it.
     */
    public static UserInfo getUserInfo() {
        String userNo = CacheStore.getInstance(TApplication.appContext.getString(R.string.pref_env_file),
                Context.MODE_PRIVATE).get(TApplication.appContext.getString(R.string.pref_env_user_no), "");
        if (TextUtils.isEmpty(userNo)) {
            return new UserInfo();
        }
        return new LocalDataDao().findUserByNo(userNo);
    }

    public static boolean isLoggedIn() {
        return LoginManager.isLoggedIn();
    }
}
