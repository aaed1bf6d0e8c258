/*
 * Map data callbacks: initialisation done, data change done, and each built marker option with its
 * key, type and show flag.
 */
package com.braritor.listener;

import com.baidu.mapapi.map.MarkerOptions;
import com.braritor.enu.MarkerType;

public interface MapDataListener {
    void onInitCompleted();
    void onDataChangeFinish();
    void onCompleteOptions(boolean isShow, String key, MarkerOptions markerOption, MarkerType markerType);
}
