package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.WebApi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Baidu search SDK (not served): the places around a point whose name or address
 * holds a keyword, through the map web API (place/v2/search of setting app.baidu.api); the answer
 * reaches the listener on the main thread.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        String query;
        try {
            query = URLEncoder.encode(option.keyword, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        WebApi.get("place/v2/search?output=json&scope=" + option.scope + "&query=" + query + "&location="
                + option.location.latitude + "," + option.location.longitude + "&radius=" + option.radius
                + "&page_num=" + option.pageNum, json -> {
            if (destroyed || listener == null) return;
            PoiResult r = new PoiResult();
            JSONArray results = json == null || json.optInt("status", -1) != 0 ? null : json.optJSONArray("results");
            if (results == null || results.length() == 0) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            for (int i = 0; results != null && i < results.length(); i++) {
                JSONObject o = results.optJSONObject(i);
                PoiInfo info = new PoiInfo();
                info.name = o.optString("name");
                info.address = o.optString("address");
                info.city = o.optString("city");
                JSONObject loc = o.optJSONObject("location");
                if (loc != null) info.location = new LatLng(loc.optDouble("lat"), loc.optDouble("lng"));
                r.getAllPoi().add(info);
            }
            listener.onGetPoiResult(r);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
