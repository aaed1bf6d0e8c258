package com.braritor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Registers at once for the given broadcast actions and hands each to the listener until
 * unregister(); a connectivity change goes to onNetworkChanged, any other action to onLocationUpdate.
 */
public class LocalReceiver extends BroadcastReceiver {

    public interface ReceiverListener {
        void onLocationUpdate(Intent intent);

        void onNetworkChanged();
    }

    private final Context context;
    private final ReceiverListener listener;

    public LocalReceiver(Context context, String[] actions, ReceiverListener listener) {
        this.context = context;
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        context.registerReceiver(this, filter);
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            listener.onNetworkChanged();
        } else {
            listener.onLocationUpdate(intent);
        }
    }
}
