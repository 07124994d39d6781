package com.cybedor.diver.util;

import com.cybedor.diver.interf.TApplication;

/**
 * Whether the location services have placed the signed-in user yet.
 */
public class LocationUtil {

    /**
     * True once the user has a position (neither coordinate 0) and a city.
     */
    public static boolean isGPSLocationSuccess() {
        return TApplication.currentUser != null
                && TApplication.currentUser.getLatitude() != 0
                && TApplication.currentUser.getLongitude() != 0
                && !android.text.TextUtils.isEmpty(TApplication.currentUser.getCity());
    }
}
