package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK (not served): the map's controls. */
public class UiSettings {
    boolean compassEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
