package com.cybedor.diver.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cybedor.diver.interf.TApplication;

import java.util.Locale;

/**
 * Language, version and network state of the device and the app.
 */
public class LocaleUtil {

    /**
     * True when the default locale's language is Chinese.
     */
    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * True when the system's own locale is Chinese, whatever language the app shows.
     */
    public static boolean isSystemChinese() {
        return "zh".equals(Resources.getSystem().getConfiguration().locale.getLanguage());
    }

    /**
     * The language code the app's resources use now, e.g. "zh" or "en".
     */
    public static String getLanguage() {
        return TApplication.appContext.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getVersionName() {
        return VersionUtil.getVersionName();
    }

    public static String getAppVersion() {
        return VersionUtil.getVersionName();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) TApplication.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
