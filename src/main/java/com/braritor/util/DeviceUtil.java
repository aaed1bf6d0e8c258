package com.braritor.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braritor.ARoadTourismAppLike;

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
}
