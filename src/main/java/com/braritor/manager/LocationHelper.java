/*
 * Runs continuous Baidu location updates every 2 seconds and passes each fix to one listener on
 * the main thread. The SDK callback stores the fix in lastLocation and in the shared
 * LocationManager, then sends an empty message to a main-looper Handler whose callback hands
 * lastLocation to the listener. start builds and configures the client only on first use and can
 * be called again after stop. onDestroy stops the client, drops pending messages and nulls the
 * handler and listeners.
 */
package com.braritor.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.braritor.ARoadTourismAppLike;
import com.braritor.data.LocationManager;

public class LocationHelper {
    private OnLocationChangedListener listener;
    private LocationClient client;
    private LocationClientOption clientOption;
    private BDLocation lastLocation;
    private Handler handler;
    /**
     * The callback reads lastLocation when the message is handled, so if two fixes arrive before
     * the main thread runs, both messages deliver the newer fix.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (listener != null) {
                listener.onLocationChanged(lastLocation);
            }
            return true;
        }
    };

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            lastLocation = bdLocation;
            LocationManager.getInstance().setMyLocation(bdLocation);
            // Handing off through the main-looper Handler moves delivery off the SDK's callback
            // thread.
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    public LocationHelper(OnLocationChangedListener l) {
        listener = l;
        handler = new Handler(Looper.getMainLooper(), handlerCallback);
    }

    public void start() {

        // The client is created once; later calls reuse it with the same options and only call
        // start again.
        if (client == null) {
            client = new LocationClient(ARoadTourismAppLike.getInstance().getApplication());
            client.registerLocationListener(locationListener);
            clientOption = new LocationClientOption();
            clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            clientOption.setOpenGps(true);
            clientOption.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
            clientOption.setScanSpan(2000);//可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
            clientOption.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
            clientOption.setIsNeedAddress(true);//可选，默认false，设置是否需要地址信息，默认不需要
            clientOption.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList获取
            clientOption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            client.setLocOption(clientOption);

        }

        client.start();
    }

    public void stop() {
        if (client != null) {
            client.stop();
        }
    }

    public void onDestroy() {
        if (client != null) {
            client.stop();
            client.unRegisterLocationListener(locationListener);
            client = null;
            clientOption = null;
        }

        if (handler != null) {
            // Removing queued messages stops the listener from being called after destruction.
            handler.removeMessages(0);
            handler = null;
        }
        locationListener = null;
        listener = null;
    }

    public BDLocation getLastKnownLocation() {
        // Returns null when start was never called or after onDestroy, unlike getLocation.
        return client != null ? client.getLastKnownLocation() : null;
    }

    public BDLocation getLocation() {
        // Throws NullPointerException if start has not run or onDestroy has already cleared the
        // client.
        return client.getLastKnownLocation();
    }

    public interface OnLocationChangedListener {
        void onLocationChanged(BDLocation location);
    }
}
