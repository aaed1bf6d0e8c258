/*
 * One point on an indoor map: an smapId, a location name, a data type string and x and y
 * positions, all unchecked plain values.
 */
package com.braritor.data.map;

/**
 * 室内导览图上的一个点（子景点区域、辅助设施或景点坐标）。
 */
public class MapDataItem {

    private String smapId;
    private String locationName;
    private String dataType;
    /**
     * X and y are boxed Float, so either may be null; unboxing a null into a float throws
     * NullPointerException, so check both before doing arithmetic.
     */
    private Float x;
    private Float y;

    public String getSmapId() {
        return smapId;
    }

    public void setSmapId(String smapId) {
        this.smapId = smapId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Float getX() {
        return x;
    }

    public void setX(Float x) {
        this.x = x;
    }

    public Float getY() {
        return y;
    }

    public void setY(Float y) {
        this.y = y;
    }
}
