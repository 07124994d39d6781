package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' marker (part of the map stand-in; no map renderer here): a marker placed on the map. */
public class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
