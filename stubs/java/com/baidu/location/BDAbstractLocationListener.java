package com.baidu.location;

/** Stand-in for the Baidu location SDK (not served): receives the fixes of a LocationClient. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    /** Why a fix failed: locType of the failed fix, a diagnostic type and a message. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
