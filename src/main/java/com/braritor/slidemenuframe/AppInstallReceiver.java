/*
 * Sets firstLoad to true in the "Check_info" preferences whenever the app package is replaced.
 * IntoImageButton clears the flag when clicked.
 */
package com.braritor.slidemenuframe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AppInstallReceiver extends BroadcastReceiver {
    private SharedPreferences sp;
    @Override
    public void onReceive(Context context, Intent intent) {
        sp = context.getSharedPreferences("Check_info",Context.MODE_PRIVATE);

        // All other broadcast actions are ignored.
        if(intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")){
            if(sp != null) {
                sp.edit().putBoolean("firstLoad", true).commit();
            }
        }

    }
}
