package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's location fix (the location service can't be had here). The position comes
 * from settings: system properties diver.latitude, diver.longitude, diver.province, diver.city and
 * diver.district, each with a fixed default.
 */
public class AMapLocation extends Location {

    private final String province = System.getProperty("diver.province", "Hainan");
    private final String city = System.getProperty("diver.city", "Sanya");
    private final String district = System.getProperty("diver.district", "Jiyang");

    public AMapLocation(String provider) {
        super(provider);
        setLatitude(Double.parseDouble(System.getProperty("diver.latitude", "18.2528")));
        setLongitude(Double.parseDouble(System.getProperty("diver.longitude", "109.5119")));
        setTime(System.currentTimeMillis());
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
