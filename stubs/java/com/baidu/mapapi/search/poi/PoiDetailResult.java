package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK (not served): the older form of a place's details. */
public class PoiDetailResult extends SearchResult {
}
