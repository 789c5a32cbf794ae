package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu location SDK (not served). start() takes the position of the setting
 * app.baidu.location ("latitude,longitude"), else the device's last known position (GPS, else
 * network; the system's LocationManager) and, when the option asks for the address,
 * the city and address of that point from the map web API (setting app.baidu.api,
 * reverse_geocoding/v3/), then hands one fix to each listener on the main thread. Without a
 * position the listeners get onLocDiagnosticMessage(62, 4, ...) instead.
 */
public class LocationClient {
    public static final int TYPE_FAILED = 62;
    /** The device's position as "latitude,longitude" where the system has none to give (this machine has no GPS). */
    public static final String POSITION_PROPERTY = "app.baidu.location";

    private final Context context;
    /** Each registered listener, as given, to the listener that takes its fixes. */
    private final Map<Object, BDAbstractLocationListener> listeners = new LinkedHashMap<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.put(listener, listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.put(listener, new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void start() {
        started = true;
        Handler main = new Handler(Looper.getMainLooper());
        Location last = lastKnown();
        if (last == null) {
            main.post(() -> {
                for (BDAbstractLocationListener l : new ArrayList<>(listeners.values())) l.onLocDiagnosticMessage(TYPE_FAILED, 4, "no position");
            });
            return;
        }
        BDLocation fix = new BDLocation();
        fix.setLatitude(last.getLatitude());
        fix.setLongitude(last.getLongitude());
        fix.setRadius(last.getAccuracy());
        new Thread(() -> {
            fix.setAddress(option.needAddress ? address(fix) : new Address());
            main.post(() -> {
                if (!started) return;
                for (BDAbstractLocationListener l : new ArrayList<>(listeners.values())) l.onReceiveLocation(fix);
            });
        }, "location").start();
    }

    public void stop() {
        started = false;
    }

    private Location lastKnown() {
        String setting = System.getProperty(POSITION_PROPERTY, "").trim();
        if (!setting.isEmpty()) {
            String[] p = setting.split(",");
            Location l = new Location("setting");
            l.setLatitude(Double.parseDouble(p[0].trim()));
            l.setLongitude(Double.parseDouble(p[1].trim()));
            l.setAccuracy(30f);
            return l;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    private static Address address(BDLocation fix) {
        Address a = new Address();
        String base = System.getProperty("app.baidu.api", System.getProperty("app.api.base", "") + "baidu/");
        try {
            URL url = new URL(base + "reverse_geocoding/v3/?output=json&location="
                    + URLEncoder.encode(fix.getLatitude() + "," + fix.getLongitude(), "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                JSONObject result = new JSONObject(out.toString("UTF-8")).optJSONObject("result");
                if (result != null) {
                    a.address = result.optString("formatted_address");
                    JSONObject comp = result.optJSONObject("addressComponent");
                    if (comp != null) a.city = comp.optString("city");
                }
            }
        } catch (Exception e) {
            return null;
        }
        return a;
    }
}
