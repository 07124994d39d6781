/*
 * Receives SDK location callbacks, writes valid coordinates to TApplication.currentUser and
 * forwards each result to an optional LocationResultHandler together with locationClient.
 */
package com.cybedor.diver.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CrashReporter;

public class LocationReceiver implements BDLocationListener {

    private LocationResultHandler resultHandler;
    /**
     * Passed through unchanged to the handler so it can stop or restart the client.
     */
    public LocationClient locationClient;

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            // A coordinate equal to Double.MIN_VALUE marks a failed fix; such a fix is logged and
            // reported as an error.
            if (location.getLatitude() != Double.MIN_VALUE
                    && location.getLongitude() != Double.MIN_VALUE) {
                TApplication.currentUser.setLatitude(location.getLatitude());
                TApplication.currentUser.setLongitude(location.getLongitude());
                if (resultHandler != null) {
                    resultHandler.onLocationResult(location, locationClient);
                }
            } else {
                CrashReporter.logTrace("Location Error!!!");
                if (resultHandler != null) {
                    resultHandler.onLocationError(locationClient);
                }
            }
        }
    }

}
