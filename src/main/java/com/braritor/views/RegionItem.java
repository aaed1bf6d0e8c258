/*
 * Holds a ClusterItem for the map clustering code: a position, a category name and any payload
 * object, all fixed in the constructor and returned as-is by the getters, with no setters.
 */
package com.braritor.views;

import com.amap.api.maps.model.LatLng;
import com.amp.apis.lib.ClusterItem;

/**
 * 地图上聚合的一个点：位置、类别（热门景点/普通景点/辅助设施）及其数据.
 */
public class RegionItem implements ClusterItem {
    private LatLng position;
    private String typeName;
    private Object object;

    public RegionItem(LatLng position, String typeName, Object object) {
        this.position = position;
        this.typeName = typeName;
        this.object = object;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    @Override
    public Object getObject() {
        return object;
    }
}
