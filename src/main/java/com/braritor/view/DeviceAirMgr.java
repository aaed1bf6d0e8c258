/*
 * Holds the state for a facility's detail panel: initData stores the spot id, rotation, navigation
 * support and consumption list, and setData stores the marker and the user's location for each
 * facility shown.
 */
package com.braritor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.baidu.location.BDLocation;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.bean.ConsumptionBean;
import com.braritor.data.map.MapMarker;
import com.braritor.data.map.PoiDetail;

import java.util.List;

/**
 * 服务设施详情浮层：显示一个设施（厕所、门、停车场...），可导航或看商品。
 */
public class DeviceAirMgr extends FrameLayout {

    public DeviceAirMgr(Context context) {
        super(context);
    }

    public DeviceAirMgr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Host callbacks for navigation and goods; each receives a View.
     */
    public interface OnDeviceAirListener {
        void airDeviceNavi(View view);

        void airDeviceGoodsClick(View view);
    }

    private OnDeviceAirListener listener;
    private int spotId;
    private int rotation;
    private boolean naviSupported;
    private List<ConsumptionBean> consumptionList;
    private MapMarker device;
    private BDLocation location;

    public void setOnViewClickListener(OnDeviceAirListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the values; nothing is redrawn or checked here.
     */
    public void initData(int spotId, int rotation, boolean naviSupported, List<ConsumptionBean> consumptionList) {
        this.spotId = spotId;
        this.rotation = rotation;
        this.naviSupported = naviSupported;
        this.consumptionList = consumptionList;
    }

    public void setData(MapMarker device, BDLocation location) {
        this.device = device;
        this.location = location;
        // The marker also goes into the view tag, so code holding only the view can get it through
        // getTag().
        setTag(device);
    }

    /**
     * Null until setData runs.
     */
    public MapMarker getDevice() {
        return device;
    }
}
