package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AMap's location manager (the location service can't be had here). A request
 * delivers the position from settings (see AMapLocation) to its listener on the main thread, then
 * again every interval, until its updates are removed.
 */
public class LocationManagerProxy {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Runnable> requests = new HashMap<AMapLocationListener, Runnable>();

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationData(final String provider, final long minTime, float minDistance,
            final AMapLocationListener listener) {
        removeUpdates(listener);
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(new AMapLocation(provider));
                if (minTime > 0 && requests.get(listener) == this) {
                    handler.postDelayed(this, minTime);
                }
            }
        };
        requests.put(listener, deliver);
        handler.post(deliver);
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable deliver = requests.remove(listener);
        if (deliver != null) {
            handler.removeCallbacks(deliver);
        }
    }

    public void destory() {
        for (Runnable deliver : requests.values()) {
            handler.removeCallbacks(deliver);
        }
        requests.clear();
    }
}
