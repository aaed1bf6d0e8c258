// Stand-in for the Baidu location SDK's client options, which can't be had. It only keeps what the
// caller sets.
package com.baidu.location;

/**
 * Nothing reads these back: LocationClient gives one fix per start() whatever scanSpan says, where
 * the SDK repeats at that interval.
 */
public class LocationClientOption {
    private LocationMode locationMode;
    private boolean openGps;
    private String coorType;
    private int scanSpan;
    private boolean needDeviceDirect;
    private boolean needAddress;
    private boolean needLocationPoiList;
    private boolean needLocationDescribe;

    /**
     * Only Hight_Accuracy exists here; the SDK's enum also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
        this.needLocationPoiList = needLocationPoiList;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }
}
