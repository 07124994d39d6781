package com.baidu.location;

/**
 * Stand-in for Baidu's location fix (the location service can't be had here). The position comes
 * from settings: system properties diver.latitude, diver.longitude, diver.province, diver.city and
 * diver.district, each with a fixed default.
 */
public class BDLocation {

    private final double latitude = Double.parseDouble(System.getProperty("diver.latitude", "18.2528"));
    private final double longitude = Double.parseDouble(System.getProperty("diver.longitude", "109.5119"));
    private final String province = System.getProperty("diver.province", "Hainan");
    private final String city = System.getProperty("diver.city", "Sanya");
    private final String district = System.getProperty("diver.district", "Jiyang");

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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

    public String getAddrStr() {
        return province + " " + city + " " + district;
    }
}
