/*
 * Both getters read this app's own PackageInfo through getPackageInfo. They fall back to 0 or an
 * empty string when the package manager cannot find the package.
 */
package com.cybedor.diver.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import com.cybedor.diver.interf.TApplication;

/**
 * Version of the installed app, read from the package manager.
 */
public class VersionUtil {

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * Returns null instead of throwing when the lookup fails, which is why both getters test for
     * null.
     */
    static PackageInfo getPackageInfo() {
        try {
            // Flags 0 asks for no optional sections. versionCode and versionName are filled in
            // regardless.
            return TApplication.appContext.getPackageManager()
                    .getPackageInfo(TApplication.appContext.getPackageName(), 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
