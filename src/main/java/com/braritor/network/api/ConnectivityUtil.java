package com.braritor.network.api;

import android.content.Context;

import com.braritor.common.network.NetworkUtils;

/**
 * Whether a network is up (as NetworkUtils).
 */
public class ConnectivityUtil {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
