/*
 * List panel of facilities: initData stores the markers and consumption list, setData stores the
 * user's location and the traffic and door filters, and the listener receives filter changes and
 * item taps.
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
 * 服务设施列表：按交通、门筛选，点击一项查看设施。
 */
public class DeviceListMgr extends FrameLayout {

    public DeviceListMgr(Context context) {
        super(context);
    }

    public DeviceListMgr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnDeviceListListener {
        void onViewCheckedChanged(View v, boolean trafficChecked, boolean doorChecked);

        /**
         * Matches AdapterView.OnItemClickListener.onItemClick and takes the same four arguments.
         */
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private OnDeviceListListener listener;
    private List<MapMarker> devices;
    private List<ConsumptionBean> consumptionList;
    private BDLocation location;
    private boolean trafficChecked;
    private boolean doorChecked;

    public void setOnViewClickListener(OnDeviceListListener listener) {
        this.listener = listener;
    }

    public void initData(List<MapMarker> devices, List<ConsumptionBean> consumptionList) {
        // Keeps the caller's list itself, not a copy, so later changes to it show through
        // getDevices().
        this.devices = devices;
        this.consumptionList = consumptionList;
    }

    /**
     * Only stores the values; nothing is redrawn.
     */
    public void setData(BDLocation location, boolean trafficChecked, boolean doorChecked) {
        this.location = location;
        this.trafficChecked = trafficChecked;
        this.doorChecked = doorChecked;
    }

    public List<MapMarker> getDevices() {
        // The same list passed to initData, or null before initData runs.
        return devices;
    }
}
