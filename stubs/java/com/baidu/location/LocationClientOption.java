package com.baidu.location;

/** Stand-in for the Baidu location SDK (not served): what a LocationClient is asked for. */
public class LocationClientOption {
    String coorType = "gcj02";
    boolean needAddress;
    boolean needPoiList;
    boolean openGps;
    int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
        this.needPoiList = needPoiList;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** 0: one fix per start (the only kind given here). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
