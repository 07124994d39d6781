package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** Stand-in for Google Maps' map view (the map renderer can't be had here): a blank view holding its map; the lifecycle calls do nothing. */
public class MapView extends View {

    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public GoogleMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
