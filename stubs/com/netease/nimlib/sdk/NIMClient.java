// Stand-in for the NetEase NIM SDK's NIMClient, which can't be had. The IM server is this stand-in:
// AuthService.login with an account and a token (the one the app's server handed out) succeeds and
// makes the status LOGINED, logout makes it UNLOGIN. Otherwise getService returns a proxy for the asked interface that answers every call
// with a harmless default (false, 0, null) and every InvocationFuture with one whose callback gets
// onFailed(408), the SDK's timeout code. Notification settings are only kept. Messages sent through
// MsgService (or saved to the local store) are kept with their sender, the account logged in (messagesOf hands back those of a
// session: a team's all, a P2P chat's those of the logged-in account and the peer to each other) and handed to the observers of
// observeMessages; their send answers onSuccess. The names of users and teams are the server stand-in's (nameOf).
package com.netease.nimlib.sdk;

import android.os.Environment;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static final int CODE_TIMEOUT = 408;
    private static final InvocationFuture<Object> FAILED = callback -> {
        if (callback != null) {
            callback.onFailed(CODE_TIMEOUT);
        }
    };
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final List<com.netease.nimlib.sdk.msg.model.IMMessage> messages = new ArrayList<>();
    private static final List<MessageObserver> observers = new ArrayList<>();
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile String account;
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
        if (method.getDeclaringClass() == com.netease.nimlib.sdk.auth.AuthService.class) {
            if (method.getName().equals("logout")) {
                status = StatusCode.UNLOGIN;
                account = null;
                return null;
            }
            com.netease.nimlib.sdk.auth.LoginInfo info = (com.netease.nimlib.sdk.auth.LoginInfo) args[0];
            if (info == null || info.getAccount() == null || info.getToken() == null || info.getToken().isEmpty()) {
                return FAILED;
            }
            status = StatusCode.LOGINED;
            account = info.getAccount();
            return (InvocationFuture<Object>) callback -> {
                if (callback != null) {
                    callback.onSuccess(info);
                }
            };
        }
        if (method.getDeclaringClass() == com.netease.nimlib.sdk.msg.MsgService.class
                && (method.getName().equals("sendMessage") || method.getName().equals("saveMessageToLocal"))) {
            com.netease.nimlib.sdk.msg.model.IMMessage message = (com.netease.nimlib.sdk.msg.model.IMMessage) args[0];
            synchronized (NIMClient.class) {
                messages.add(message);
            }
            for (MessageObserver observer : new ArrayList<>(observers)) {
                observer.onMessage(message);
            }
            return (InvocationFuture<Object>) callback -> {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            };
        }
        if (type == InvocationFuture.class) {
            return FAILED;
        }
        if (type.isPrimitive() && type != void.class) {
            return Array.get(Array.newInstance(type, 1), 0);
        }
        return null;
    }

    /**
     * The messages of a session, oldest first: a team's all; a P2P chat's those the logged-in
     * account sent to the peer and the peer sent to it.
     */
    public static synchronized List<com.netease.nimlib.sdk.msg.model.IMMessage> messagesOf(String sessionId) {
        List<com.netease.nimlib.sdk.msg.model.IMMessage> list = new ArrayList<>();
        for (com.netease.nimlib.sdk.msg.model.IMMessage message : messages) {
            boolean team = message.getSessionType() == com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team;
            if (sessionId != null && (team ? sessionId.equals(message.getSessionId()) : account != null
                    && (sessionId.equals(message.getSessionId()) && account.equals(message.getFromAccount())
                    || account.equals(message.getSessionId()) && sessionId.equals(message.getFromAccount())))) {
                list.add(message);
            }
        }
        return list;
    }

    /**
     * The name the IM server holds for an account or a team (by its IM id), which the app's server
     * gives it: the server stand-in's /stub/nim/name, at the app's base url; else the id.
     */
    public static String nameOf(String id) {
        try (java.io.InputStream in = new java.net.URL(System.getProperty("app.base.url") + "/stub/nim/name?id="
                + java.net.URLEncoder.encode(id, "UTF-8")).openStream()) {
            String name = com.alibaba.fastjson.JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getString("val");
            return name == null ? id : name;
        } catch (java.io.IOException | RuntimeException e) {
            return id;
        }
    }

    /**
     * The account logged in, or null.
     */
    public static String getAccount() {
        return account;
    }

    public static void observeMessages(MessageObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public interface MessageObserver {
        void onMessage(com.netease.nimlib.sdk.msg.model.IMMessage message);
    }

    public static StatusCode getStatus() {
        return status;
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
