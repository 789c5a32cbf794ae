package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK (not served): a thing drawn on the map. */
public class Overlay {
}
