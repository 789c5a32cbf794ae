package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK (not served): a marker's picture, an app resource. */
public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
