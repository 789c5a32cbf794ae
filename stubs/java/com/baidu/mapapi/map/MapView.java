package com.baidu.mapapi.map;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's map view (not served): no tiles; the user's position and each
 * marker are views placed by their offset from the map's centre, and a marker's view (its
 * content description is the marker's title) passes a tap to the map's OnMarkerClickListener.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void redraw() {
        removeAllViews();
        if (map.locationData != null && map.myLocationEnabled && map.locationConfiguration != null) {
            ImageView me = dot(map.locationConfiguration.marker, new LatLng(map.locationData.latitude, map.locationData.longitude));
            me.setContentDescription("我的位置");
        }
        for (Marker marker : map.markers) {
            ImageView v = dot(marker.options.icon, marker.options.position);
            v.setAlpha(marker.options.alpha);
            v.setContentDescription(marker.getTitle());
            v.setOnClickListener(x -> {
                if (map.markerClickListener != null) map.markerClickListener.onMarkerClick(marker);
            });
        }
    }

    private ImageView dot(BitmapDescriptor icon, LatLng at) {
        ImageView v = new ImageView(getContext());
        if (icon != null) v.setImageResource(icon.resId);
        float[] offset = map.offset(at);
        v.setTranslationX(offset[0]);
        v.setTranslationY(offset[1]);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return v;
    }
}
