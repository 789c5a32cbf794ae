package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (not served): the map of a MapView. It keeps the centre, the
 * zoom, the user's position and the markers; the MapView shows each marker as a view, and a tap on
 * it reaches the OnMarkerClickListener.
 */
public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final UiSettings uiSettings = new UiSettings();
    OnMarkerClickListener markerClickListener;
    MapStatus status = new MapStatus.Builder().build();
    MyLocationConfiguration locationConfiguration;
    MyLocationData locationData;
    boolean myLocationEnabled;
    boolean compassEnabled;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void clear() {
        markers.clear();
        view.redraw();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        if (overlay instanceof Marker) markers.add((Marker) overlay);
        view.redraw();
        return overlay;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.redraw();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setCompassEnable(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setCompassPosition(Point point) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = new MapStatus.Builder().target(update.status.target == null ? status.target : update.status.target)
                .zoom(update.status.zoom).build();
        view.redraw();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Pixels from the view's centre of a point, at the current centre and zoom (web Mercator, x and y). */
    float[] offset(LatLng p) {
        LatLng c = status.target != null ? status.target
                : locationData != null ? new LatLng(locationData.latitude, locationData.longitude) : p;
        double scale = 256 * Math.pow(2, status.zoom) / 360.0;
        double y1 = Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(p.latitude) / 2)));
        double y0 = Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(c.latitude) / 2)));
        return new float[]{(float) ((p.longitude - c.longitude) * scale), (float) (-(y1 - y0) * scale)};
    }
}
