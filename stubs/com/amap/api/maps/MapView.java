package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** Stand-in for AMap's map view (the map renderer can't be had here): a blank view holding its map; the lifecycle calls do nothing. */
public class MapView extends View {

    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public AMap getMap() {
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
