package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.WebApi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Baidu search SDK (not served): reverse geocoding through the map web API
 * (reverse_geocoding/v3/ of setting app.baidu.api); the answer reaches the listener on the main
 * thread, with error RESULT_NOT_FOUND when the API gave none.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng at = option.location;
        WebApi.get("reverse_geocoding/v3/?output=json&location=" + at.latitude + "," + at.longitude
                + "&radius=" + option.radius, json -> {
            if (destroyed || listener == null) return;
            ReverseGeoCodeResult r = new ReverseGeoCodeResult();
            JSONObject result = json == null || json.optInt("status", -1) != 0 ? null : json.optJSONObject("result");
            if (result == null) {
                r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                r.address = result.optString("formatted_address");
                JSONObject comp = result.optJSONObject("addressComponent");
                if (comp != null) {
                    r.getAddressDetail().province = comp.optString("province");
                    r.getAddressDetail().city = comp.optString("city");
                }
                JSONObject loc = result.optJSONObject("location");
                r.location = loc == null ? at : new LatLng(loc.optDouble("lat"), loc.optDouble("lng"));
                JSONArray regions = result.optJSONArray("poiRegions");
                for (int i = 0; regions != null && i < regions.length(); i++) {
                    ReverseGeoCodeResult.PoiRegionsInfo region = new ReverseGeoCodeResult.PoiRegionsInfo();
                    region.regionName = regions.optJSONObject(i).optString("name");
                    r.getPoiRegionsInfoList().add(region);
                }
            }
            listener.onGetReverseGeoCodeResult(r);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
