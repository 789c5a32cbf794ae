package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu search SDK (not served): the address of a point. */
public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
    }

    public static class PoiRegionsInfo {
        public String regionName;
    }

    String address;
    LatLng location;
    final AddressComponent addressDetail = new AddressComponent();
    final List<PoiRegionsInfo> poiRegions = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }

    public List<PoiRegionsInfo> getPoiRegionsInfoList() {
        return poiRegions;
    }
}
