package com.braritor.util;

import android.content.Context;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.braritor.ARoadTourismAppLike;

import java.util.List;

/**
 * Device figures and small conversions.
 */
public class DeviceUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNetConnected() {
        ConnectivityManager manager = (ConnectivityManager) ARoadTourismAppLike.getInstance().getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 手机型号 */
    public static String getModelPhone() {
        return Build.MODEL;
    }

    /** 打开系统的定位设置 */
    public static void gotoSettingGps(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 包含所有点的范围 */
    public static LatLngBounds getLatLngBounds(List<Double> latitudes, List<Double> longitudes) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latitudes.size() && i < longitudes.size(); i++) {
            builder.include(new LatLng(latitudes.get(i), longitudes.get(i)));
        }
        return builder.build();
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static void turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) adapter.enable();
    }
}
