package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK (not served): what an overlay is made of. */
public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
