/*
 * Runs the SDK LocationClient as a started service and is itself the client's location listener.
 * Each start command builds a new client, stopping any earlier one, configures it and starts it
 * only if configuration succeeded. Each valid fix writes coordinates, address, province and city
 * to TApplication.currentUser. The service stops itself as soon as
 * LocationUtil.isGPSLocationSuccess reports true.
 */
package com.cybedor.diver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.LocationUtil;

public class LocationService extends Service implements BDLocationListener {

    public LocationClient locationClient;
    /**
     * Interval between SDK scans, in milliseconds.
     */
    private final int scanInterval = 30000;
    /**
     * Set only by configureOption; gates whether the new client is started.
     */
    private boolean locationReady = false;

    public LocationService() {
    }

    private void startClient() {
        try {
            // Stopping the previous client keeps repeated start commands from leaving two clients
            // scanning.
            if (locationClient != null) {
                locationClient.stop();
            }
            locationClient = new LocationClient(getApplicationContext());
            locationClient.registerLocationListener(this);
            configureOption();

            // When configuration threw, the client stays registered but is never started, so no
            // fixes arrive.
            if (locationReady)
                locationClient.start();
            else {
                CrashReporter.logTrace("start location service Error!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void configureOption() {
        try {
            LocationClientOption option = new LocationClientOption();
            // High-accuracy mode, gcj02 coordinates, a 30000 ms scan span, device direction and
            // address are requested. Any exception leaves locationReady false.
            option.setLocationMode(LocationMode.Hight_Accuracy);
            option.setCoorType("gcj02");
            option.setScanSpan(scanInterval);
            option.setNeedDeviceDirect(true);
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationReady = true;
        } catch (Exception e) {
            e.printStackTrace();
            locationReady = false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes are ignored while no user is signed in.
        if (location != null && TApplication.currentUser != null) {
            // Double.MIN_VALUE in either coordinate marks a failed fix, so nothing is written for
            // it.
            if (location.getLatitude() != Double.MIN_VALUE
                    && location.getLongitude() != Double.MIN_VALUE) {
                TApplication.currentUser.setLatitude(location.getLatitude());
                TApplication.currentUser.setLongitude(location.getLongitude());
                CrashReporter.logTrace("get local recive====>\nLatitude：：" + location.getLatitude()
                        + "   Longitude：：" + location.getLongitude());

                // Each text field is written only when the SDK supplied it, so a missing value
                // keeps the previous one.
                if (location.getAddrStr() != null) {
                    TApplication.currentUser.setAddress(location.getAddrStr());
                }
                if (location.getProvince() != null) {
                    // As in the GPS path, a trailing province_suffix is stripped by removing every
                    // occurrence of that string.
                    String province = location.getProvince().endsWith(
                            getString(R.string.province_suffix)) ? location.getProvince().replace(
                            getString(R.string.province_suffix), "") : location.getProvince();
                    CrashReporter.logTrace("province：：" + province);
                    TApplication.currentUser.setProvince(province);
                }
                if (location.getCity() != null) {
                    String city = location.getCity().endsWith(getString(R.string.city_suffix)) ? location
                            .getCity().replace(getString(R.string.city_suffix), "")
                            : location.getCity();
                    CrashReporter.logTrace("city：：" + city);
                    TApplication.currentUser.setCity(city);
                }
            }
            // Checked after every fix with a user present, including failed ones.
            if (LocationUtil.isGPSLocationSuccess()) {
                stopService(new Intent().setClass(this, LocationService.class));
            }
        }
    }

    /**
     * Returns the default start mode, and every start rebuilds the client.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startClient();
        return super.onStartCommand(intent, flags, startId);
    }

}
