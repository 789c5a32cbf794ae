package com.baidu.location;

/** Stand-in for the Baidu location SDK (not served): the older listener of a LocationClient's fixes. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
