/*
 * Registers one shared BroadcastReceiver for one or more actions on a given context and forwards
 * every received intent to a ReceiveCallback. Each action gets its own IntentFilter, but the
 * receiver is recorded once in receivers, so unregisterReceiver makes a single unregister call.
 */
package com.braritor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

public class ReceiverRegistry {

    public ArrayList<BroadcastReceiver> receivers;

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener is set in the constructor before any registration, so it is in place by
            // the first delivery.
            listener.onReceive(intent);
        }
    };

    Context context;

    private ReceiveCallback listener;

    public ReceiverRegistry(Context context, String action, ReceiveCallback listener) {
        this.context = context;
        this.listener = listener;
        receivers = new ArrayList<BroadcastReceiver>();
        // Registration happens during construction, so broadcasts can arrive as soon as the object
        // exists.
        registerReceiver(action);
    }

    public ReceiverRegistry(Context context, String[] action, ReceiveCallback listener) {
        this.context = context;
        this.listener = listener;
        receivers = new ArrayList<BroadcastReceiver>();
        registerReceiver(action);
    }

    public void registerReceiver(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
        // 同一个接收器只记录一次，注销一次即可解除全部过滤器
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void registerReceiver(String[] action) {
        // Each action goes through the single-action overload, so the same receiver gains one
        // filter per action; for example {"a","b"} makes two register calls and one list entry.
        for (int i = 0; i < action.length; i++) {
            registerReceiver(action[i]);
        }
    }

    public void unregisterReceiver() {
        // Call this once. The list is not cleared afterwards, and Android throws
        // IllegalArgumentException when unregistering a receiver that is no longer registered.
        for (int i = 0; i < receivers.size(); i++) {
            context.unregisterReceiver(receivers.get(i));
        }
    }

    public interface ReceiveCallback {
        void onReceive(Intent intent);
    }
}
