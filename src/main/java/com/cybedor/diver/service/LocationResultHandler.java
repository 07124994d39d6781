/*
 * Callbacks through which LocationReceiver reports either a valid fix or a failed one, along with
 * the client that produced it.
 */
package com.cybedor.diver.service;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

public interface LocationResultHandler {

    void onLocationResult(BDLocation location, LocationClient locationClient);

    void onLocationError(LocationClient locationClient);
}
