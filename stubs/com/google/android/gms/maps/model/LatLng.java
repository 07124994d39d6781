package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' map coordinate (Google Play services can't be had here): a latitude and longitude pair. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
