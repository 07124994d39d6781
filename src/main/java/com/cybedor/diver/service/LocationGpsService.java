/*
 * Gets the device position from the platform LocationManager and copies it onto
 * TApplication.currentUser. Each start command runs startLocating. If GPS is off, startLocating
 * opens the location-source settings screen through MainActivity. It then handles the last known
 * fix at once and registers a GpsLocationListener for updates. handleLocation stores latitude and
 * longitude on the calling thread and reverse-geocodes on a TaskExecutor thread to fill in
 * address, province and city. The service stops itself once LocationUtil.isGPSLocationSuccess
 * reports true, and onDestroy unregisters the listener.
 */
package com.cybedor.diver.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.provider.Settings;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.MainActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.LocationUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationGpsService extends Service {

    private LocationListener locationListener;
    LocationManager locationManager;
    /**
     * Minimum time between updates, in milliseconds, passed to requestLocationUpdates with a
     * minimum distance of 0.
     */
    private final int updateInterval = 3000;

    public LocationGpsService() {
        locationListener = new GpsLocationListener(this);
    }

    /**
     * 开始定位
     * 
     */
    private void startLocating() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Opening settings does not block: locating goes on with whatever providers are enabled
        // now.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            MainActivity.getInstance().startActivity(intent);
        }

        // 获取最新位置信息
        Criteria criteria = new Criteria();
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) {
            // 没有开启的定位源时侦听最佳的一个, 开启后位置照常送达
            provider = locationManager.getBestProvider(criteria, false);
        }
        // May be null when the provider has no cached fix; handleLocation then does nothing and
        // the first real fix arrives through the listener.
        Location location = locationManager.getLastKnownLocation(provider);

        // 处理位置信息
        handleLocation(location);

        // 注册位置侦听器
        locationManager.requestLocationUpdates(provider, updateInterval, 0, locationListener);
    }

    /**
     * 处理位置信息
     * 
     * @param location
     */
    final void handleLocation(Location location) {
        // Nothing is stored without a fix and a signed-in user, since every setter below writes to
        // currentUser.
        if (location != null && TApplication.currentUser != null) {
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                TApplication.currentUser.setLatitude(latitude);
                TApplication.currentUser.setLongitude(longitude);

                // Latitude and longitude are written before geocoding, so they are set even when
                // the address lookup fails.
                final Geocoder gc = new Geocoder(this, Locale.getDefault());
                // 地址解析要联网, 放到后台线程, 不阻塞主线程
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Asks for at most one address; an empty or null list leaves address,
                            // province and city unchanged.
                            List<Address> locationAddress = gc.getFromLocation(latitude, longitude, 1);
                            StringBuilder sb = new StringBuilder();
                            if (locationAddress != null && locationAddress.size() > 0) {
                                Address address = locationAddress.get(0);
                                if (address.getFeatureName() != null) {
                                    TApplication.currentUser.setAddress(address.getFeatureName());
                                }
                                if (address.getCountryName() != null) {
                                    sb.append(address.getCountryName());
                                }
                                if (address.getAdminArea() != null) {
                                    sb.append(address.getAdminArea()).append("\n");
                                    // If the admin area ends with the province_suffix string,
                                    // every occurrence of that suffix is removed, not only the
                                    // final one.
                                    String province = address.getAdminArea().endsWith(getString(R.string.province_suffix)) ? address
                                            .getAdminArea().replace(getString(R.string.province_suffix), "")
                                            : address.getAdminArea();
                                    TApplication.currentUser.setProvince(province);
                                }

                                if (address.getLocality() != null) {
                                    sb.append(address.getLocality()).append("\n");
                                    String city = address.getLocality().endsWith(getString(R.string.city_suffix)) ? address
                                            .getLocality().replace(getString(R.string.city_suffix), "")
                                            : address.getLocality();
                                    TApplication.currentUser.setCity(city);
                                }
                                // The stop check runs only after an address has been found. A
                                // lookup that throws or returns nothing keeps the service, and its
                                // listener, running.
                                if (LocationUtil.isGPSLocationSuccess()) {
                                    stopService(new Intent().setClass(LocationGpsService.this, LocationGpsService.class));
                                }
                            }
                        } catch (IOException e) {
                            // A geocoder failure is only printed, and the coordinates already
                            // stored stay.
                            e.printStackTrace();
                        }
                    }
                });
            }

        }
    }

    /**
     * Started service only; binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // locationManager is null if no start command ever ran, so there is no listener to remove.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command repeats the settings check and the listener registration.
        startLocating();
        return super.onStartCommand(intent, flags, startId);
    }

}
