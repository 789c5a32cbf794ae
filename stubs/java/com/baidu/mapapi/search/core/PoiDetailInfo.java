package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK (not served): a place's details. */
public class PoiDetailInfo extends PoiInfo {
}
