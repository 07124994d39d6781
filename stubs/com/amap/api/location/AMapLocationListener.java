package com.amap.api.location;

import android.location.LocationListener;

/** Stand-in for AMap's location callback (see LocationManagerProxy). */
public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
