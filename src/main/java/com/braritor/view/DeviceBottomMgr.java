/*
 * Holds the traffic and door filter states for the facility bottom bar; the host sets them with
 * setData, and the listener's filter callbacks each carry both flags, so the host sees the whole
 * filter at each tap.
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
 * 服务设施底栏：交通、门的筛选开关，列表入口和定位。
 */
public class DeviceBottomMgr extends FrameLayout {

    public DeviceBottomMgr(Context context) {
        super(context);
    }

    public DeviceBottomMgr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnDeviceBottomListener {
        /**
         * Each of these three callbacks passes both filter flags with the tapped view.
         */
        void deviceTrafficClick(View view, boolean trafficChecked, boolean doorChecked);

        void deviceDoorClick(View view, boolean trafficChecked, boolean doorChecked);

        void deviceFrameClick(View view, boolean trafficChecked, boolean doorChecked);

        void deviceLocClick(View view);
    }

    private OnDeviceBottomListener listener;
    private boolean trafficChecked;
    private boolean doorChecked;

    public void setOnViewClickListener(OnDeviceBottomListener listener) {
        this.listener = listener;
    }

    /**
     * Overwrites both flags at once, with no redraw or callback.
     */
    public void setData(boolean trafficChecked, boolean doorChecked) {
        this.trafficChecked = trafficChecked;
        this.doorChecked = doorChecked;
    }
}
