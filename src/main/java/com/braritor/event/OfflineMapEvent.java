/*
 * One final spot id String, set at construction and never changed.
 */
package com.braritor.event;

/**
 * 离线地图已下载好,该景点(getSpotId)的地图改用本地数据。
 */
public class OfflineMapEvent {
    private final String spotId;

    public OfflineMapEvent(String spotId) {
        this.spotId = spotId;
    }

    public String getSpotId() {
        return spotId;
    }
}
