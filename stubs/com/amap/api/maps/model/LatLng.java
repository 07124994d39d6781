package com.amap.api.maps.model;

/** Stand-in for AMap's map coordinate (part of the AMap stand-in): a latitude and longitude pair. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
