package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu search SDK (not served): places' details (not asked for here). */
public class PoiDetailSearchResult extends SearchResult {
    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return new ArrayList<>();
    }
}
