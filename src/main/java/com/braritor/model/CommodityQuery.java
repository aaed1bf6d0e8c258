/*
 * Query parameters for commodities: an id, a location id, a sort order string, a Pagination window
 * and a Coordinate position. CommodityWrapper nests one of these under the key commodity.
 */
package com.braritor.model;

public class CommodityQuery {
    private String commodityId;
    /**
     * A primitive int, so an unset location id serializes as 0.
     */
    private int locationId;
    private String sortOrder;
    /**
     * Both nested objects stay null until they are set.
     */
    private Pagination limitInfo;
    private Coordinate coordinate;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Pagination getLimitInfo() {
        return limitInfo;
    }

    public void setLimitInfo(Pagination limitInfo) {
        this.limitInfo = limitInfo;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }
}
