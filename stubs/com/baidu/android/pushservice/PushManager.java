// Stand-in for the Baidu push SDK's PushManager, which can't be had. No push service exists here:
// the device never binds, so no channel id is assigned and no message or notification arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void stopWork(Context context) {
    }

    public static void resumeWork(Context context) {
    }

    public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
    }
}
