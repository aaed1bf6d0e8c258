/*
 * Base for one group of overlays on a BaiduMap: a subclass supplies options through
 * getOverlayOptions, and addToMap removes what this manager drew before, then adds a fresh set
 * while keeping each returned Overlay. removeFromMap removes those kept overlays, and zoomToSpan
 * fits the map to the kept markers. Marker and polyline click handling comes from the BaiduMap
 * listener interfaces this abstract class declares, so concrete subclasses implement it. Every
 * method does nothing when the map is null.
 */
package com.braritor.manager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类用于管理添加了覆盖物的图层，类似于BaseAdapter
 * <p/>
 * <p>
 * <strong>注意：</strong>其中mBaiduMap.setOnMarkerClickListener需要设置为overlayManager，才能响应覆盖物点击事件，覆盖物点击事件的处理逻辑也在OverlayManager子类中处理
 * </p>
 */
public abstract class OverlayManager2 implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    /**
     * 地图总览覆盖物使用
     */
    BaiduMap map = null;
    /**
     * BaiduMap Overlay，用于管理插装到地图上的图层
     */
    List<Overlay> overlays = null;
    /**
     * Overlay 配置
     */
    private List<OverlayOptions> optionsList = null;

    /**
     * 通过一个BaiduMap 对象构造
     *
     * @param baiduMap
     */
    public OverlayManager2(BaiduMap baiduMap) {
        map = baiduMap;
        if (optionsList == null) {
            optionsList = new ArrayList<>();
        }
        if (overlays == null) {
            overlays = new ArrayList<>();
        }
    }

    /**
     * 覆写此方法以设置覆盖物，在覆写的方法中使用getOverlayOptions，返回一个OverlayOptions列表
     *
     * @return 覆盖物列表
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 将所有Overlay 添加到地图上
     */
    public final void addToMap() {
        if (map == null) {
            return;
        }
        // Clearing first means calling addToMap repeatedly replaces the drawn overlays instead of
        // stacking duplicates.
        removeFromMap();
        // getOverlayOptions is called twice here, so a subclass that builds a new list per call
        // builds it twice; a null result adds nothing.
        if (this.getOverlayOptions() != null) {
            optionsList.addAll(this.getOverlayOptions());
        }
        for (OverlayOptions option : optionsList) {
            overlays.add(map.addOverlay(option));
        }
    }

    /**
     * 将所有Overlay 从 地图上消除
     */
    public final void removeFromMap() {
        if (map == null) {
            return;
        }
        // Each kept overlay is removed from the map before both lists are emptied, so the lists
        // always match what is on screen.
        for (Overlay marker : overlays) {
            marker.remove();
        }
        optionsList.clear();
        overlays.clear();

    }


    /**
     * 缩放地图
     */
    public void zoomToSpan() {
        if (map == null) {
            return;
        }
        if (overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay lay : overlays) {
                // Only Marker positions widen the bounds; polylines and other overlay types are
                // ignored when fitting the view.
                if (lay instanceof Marker) {
                    builder.include(((Marker) lay).getPosition());
                }
            }
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

}
