package com.dc.drink.utils;

/**
 * Distances on the earth's surface.
 */
public class GetJuLiUtils {
    private static final double EARTH_RADIUS = 6378137;

    /** The distance in metres between two points given as longitude, latitude (degrees). */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double r1 = Math.toRadians(lat1), r2 = Math.toRadians(lat2);
        double a = r1 - r2, b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(r1) * Math.cos(r2) * Math.pow(Math.sin(b / 2), 2)));
        return Math.round(s * EARTH_RADIUS * 100) / 100.0;
    }
}
