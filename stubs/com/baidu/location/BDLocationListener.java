package com.baidu.location;

/** Stand-in for Baidu's location callback (see LocationClient). */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
