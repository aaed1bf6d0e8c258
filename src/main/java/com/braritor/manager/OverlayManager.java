/*
 * Base class for a group of map overlays built from options that a subclass supplies through
 * getOverlayOptions. addToMap first removes whatever this manager added before, then adds one
 * overlay per option. It keeps the returned overlays so that removeFromMap and zoomToSpan can
 * reach them. All three methods do nothing while the map is null.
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

public abstract class OverlayManager {
    BaiduMap map = null;
    List<Overlay> overlays=null;
    private List<OverlayOptions> overlayOptions =null;
    public OverlayManager(BaiduMap map){
        this.map = map;
        //初始化overlayOptions
        if(overlayOptions==null){
            overlayOptions =new ArrayList<>();
        }
        //初始化overlay, 可以放入Overlay的子类,如marker,polyline等
        if(overlays==null){
            overlays = new ArrayList<>();
        }
    }

    /**
     * 返回所有的浮标Option
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 添加标记到地图中
     */
    public final void addToMap(){
        if(map==null){
            return;
        }
        // Clearing first keeps repeated addToMap calls from stacking duplicate overlays; a null
        // option list leaves the map empty.
        removeFromMap();
        if (getOverlayOptions()!=null){
            overlayOptions.addAll(getOverlayOptions());
        }
        for(OverlayOptions option:overlayOptions){
            overlays.add(map.addOverlay(option));
        }

    }
    public final void removeFromMap(){
        if(map==null){
            return;
        }
        for(Overlay marker:overlays){
            marker.remove();
        }
        overlayOptions.clear();
        overlays.clear();
    }

    /**
     * Fits the camera to the positions of Marker overlays only; other overlay kinds are skipped.
     */
    public void zoomToSpan(){
        if(map==null){
            return;
        }
        if (overlays.size()>0){
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay marker:overlays){
                if (marker instanceof Marker)
                builder.include(((Marker)marker).getPosition());
            }
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
