/*
 * Callback pair for clicks on a map area by id or on a device marker.
 */
package com.braritor.listener;

import com.braritor.data.map.MapMarker;

public interface AreaDeviceClickListener {
    void onAreaClick(String attractionId);
    void onDeviceClick(MapMarker mapMarker);
}
