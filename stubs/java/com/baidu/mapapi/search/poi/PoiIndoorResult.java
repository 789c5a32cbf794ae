package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK (not served): indoor places (not asked for here). */
public class PoiIndoorResult extends SearchResult {
}
