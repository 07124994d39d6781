package com.cybedor.diver.util;

import android.content.Context;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.LoginBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

/**
 * The saved sign-in (account, password, portrait, user number, token, auto-login) in the env
 * preference file, where LoadingActivity also writes the user number, token and auto-login flag
 * of a session.
 */
public class LoginManager {

    private static CacheStore store() {
        return CacheStore.getInstance(string(R.string.pref_env_file), Context.MODE_PRIVATE);
    }

    private static String string(int id) {
        return TApplication.appContext.getString(id);
    }

    public static void save(LoginBean login) {
        CacheStore store = store();
        store.put(string(R.string.spkey_value_account), login.getAccount());
        store.put(string(R.string.spkey_value_password), login.getPassword());
        store.put(string(R.string.spkey_value_portrait), login.getPortrait());
        store.put(string(R.string.pref_env_user_no), login.getUserNo());
        store.put(string(R.string.pref_env_token), login.getToken());
        store.put(string(R.string.pref_app_auto_login), login.isAutoLogin());
    }

    public static void saveLogin(LoginBean login) {
        save(login);
    }

    public static void saveLoginInfo(LoginBean login) {
        save(login);
    }

    /**
     * The saved sign-in; a bean with empty fields when none is saved.
     */
    public static LoginBean load() {
        CacheStore store = store();
        LoginBean login = new LoginBean();
        login.setAccount(store.get(string(R.string.spkey_value_account), ""));
        login.setPassword(store.get(string(R.string.spkey_value_password), ""));
        login.setPortrait(store.get(string(R.string.spkey_value_portrait), ""));
        login.setUserNo(store.get(string(R.string.pref_env_user_no), ""));
        login.setToken(store.get(string(R.string.pref_env_token), ""));
        login.setAutoLogin(store.get(string(R.string.pref_app_auto_login), false));
        return login;
    }

    public static LoginBean getLoginInfo() {
        return load();
    }

    public static LoginBean getLoginBean() {
        return load();
    }

    public static LoginBean getSavedLogin() {
        return load();
    }

    /**
     * True while this process has a signed-in user, or a session token is saved from an earlier
     * one.
     */
    public static boolean isLoggedIn() {
        return TApplication.isLoggedIn || !TextUtils.isEmpty(store().get(string(R.string.pref_env_token), ""));
    }

    /**
     * Stores the signed-in user's record in the local database.
     */
    public static void saveUser(UserInfo user) {
        new LocalDataDao().saveUser(user);
    }

    /**
     * Ends the session: the token is dropped and the next start signs in by hand. Account and
     * password stay for the sign-in form.
     */
    public static void logout() {
        CacheStore store = store();
        store.put(string(R.string.pref_env_token), "");
        store.put(string(R.string.pref_app_auto_login), false);
        TApplication.isLoggedIn = false;
    }

    /**
     * Forgets the saved sign-in.
     */
    public static void reset() {
        save(new LoginBean());
    }

    public static void clearLogin() {
        reset();
    }
}
