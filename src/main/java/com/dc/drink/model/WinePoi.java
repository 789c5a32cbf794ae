package com.dc.drink.model;

/**
 * A recycling store near the user, as the merchant map draws it: its id and position (text degrees).
 */
public class WinePoi {
    public String id;
    public String lat;
    public String lng;

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
