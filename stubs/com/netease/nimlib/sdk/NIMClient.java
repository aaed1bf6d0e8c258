// Stand-in for the NetEase NIM SDK's NIMClient, which can't be had. No IM server exists: the status
// stays UNLOGIN, and getService returns a proxy for the asked interface that answers every call
// with a harmless default (false, 0, null) and every InvocationFuture with one whose callback gets
// onFailed(408), the SDK's timeout code. Notification settings are only kept.
package com.netease.nimlib.sdk;

import android.os.Environment;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final int CODE_TIMEOUT = 408;
    private static final InvocationFuture<Object> FAILED = callback -> {
        if (callback != null) {
            callback.onFailed(CODE_TIMEOUT);
        }
    };
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static boolean notificationOn;
    private static StatusBarNotificationConfig statusBarConfig;

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            service = Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, NIMClient::answer);
            services.put(clazz, service);
        }
        return (T) service;
    }

    private static Object answer(Object proxy, Method method, Object[] args) {
        Class<?> type = method.getReturnType();
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "NIM " + proxy.getClass().getInterfaces()[0].getSimpleName();
            }
        }
        if (type == InvocationFuture.class) {
            return FAILED;
        }
        if (type.isPrimitive() && type != void.class) {
            return Array.get(Array.newInstance(type, 1), 0);
        }
        return null;
    }

    public static StatusCode getStatus() {
        return StatusCode.UNLOGIN;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }

    public static String getSdkStorageDirPath() {
        return new File(Environment.getExternalStorageDirectory(), "nim").getPath();
    }
}
