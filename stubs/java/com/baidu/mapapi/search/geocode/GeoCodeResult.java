package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK (not served): the point of an address (not asked for here). */
public class GeoCodeResult extends SearchResult {
}
