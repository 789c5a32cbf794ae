package com.dc.drink.model;

/**
 * A place of the map web API: a keyword search result (address, location) or a place near a point
 * (addr, point: x longitude, y latitude); distance in metres.
 */
public class Poi implements java.io.Serializable {
    public String name;
    public String address;
    public String addr;
    public String distance;
    public LatLng location;
    public Point point;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getAddr() {
        return addr;
    }

    public String getDistance() {
        return distance;
    }

    public LatLng getLocation() {
        return location;
    }

    public Point getPoint() {
        return point;
    }

    public static class LatLng implements java.io.Serializable {
        public double lat;
        public double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public static class Point implements java.io.Serializable {
        public double x;
        public double y;

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }

}
