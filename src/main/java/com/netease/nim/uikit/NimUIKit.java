/*
 * Keeps, in static fields shared by the whole process, what the app registers for its chat
 * screens: a view holder class for each attachment class, plus single slots for the session
 * listener, the forward filter and the SMS alert listener. Each setter replaces the earlier value,
 * and each getter returns null until its setter has run. The account comes from IMCache, and the
 * user info provider reads names from NIMClient. Every chat-opening method forwards to
 * P2PMessageActivity.start, and only the six-argument startChatting passes a back-to activity
 * class.
 */
package com.netease.nim.uikit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.session.module.MsgForwardFilter;
import com.netease.nim.uikit.yilule_util.IMCache;
import com.netease.nim.uikit.yilule_util.SendGoodsInfoClickListener;
import com.netease.nim.uikit.yilule_util.SessionSmsAlertListener;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the app's IM screens: it keeps what the app registers (message holders, listeners,
 * filters) and opens the chat screen of a user or a group.
 */
public class NimUIKit {
    /**
     * Keyed by the attachment's exact class, so registering the same class again replaces its
     * holder.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<?>> msgItemViewHolders = new HashMap<>();
    /**
     * Single slot: each registerTipMsgViewHolder call overwrites the previous holder.
     */
    private static Class<?> tipMsgViewHolder;
    private static SessionEventListener sessionListener;
    private static MsgForwardFilter msgForwardFilter;
    private static SessionSmsAlertListener sessionSmsAlertListener;

    /**
     * The IM account logged in, or null.
     */
    public static String getAccount() {
        // Whatever IMCache.setAccount stored last: null before any login and again after
        // IMCache.clear.
        return IMCache.getAccount();
    }

    /**
     * Names and avatars of IM users: the name the IM server holds (NIMClient), no avatar.
     */
    public static UserInfoProvider getUserInfoProvider() {
        // Returns a new provider on each call. Each getUserInfo wraps the account asked for in a
        // new UserInfo whose getters run on every call, so the name is read from NIMClient when
        // asked, not when the object is made.
        return new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(final String account) {
                return new UserInfo() {
                    @Override
                    public String getAccount() {
                        return account;
                    }

                    @Override
                    public String getName() {
                        return com.netease.nimlib.sdk.NIMClient.nameOf(account);
                    }

                    @Override
                    public String getAvatar() {
                        // No avatar URL is ever supplied, so callers always get null here.
                        return null;
                    }
                };
            }
        };
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<?> viewHolder) {
        // HashMap.put, so a later registration for the same attachment class wins.
        msgItemViewHolders.put(attach, viewHolder);
    }

    public static Class<?> getMsgItemViewHolder(Class<? extends MsgAttachment> attach) {
        // Null when no holder was registered for this exact class; a subclass of a registered
        // attachment class does not match, because class keys compare by identity.
        return msgItemViewHolders.get(attach);
    }

    public static void registerTipMsgViewHolder(Class<?> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        msgForwardFilter = filter;
    }

    public static MsgForwardFilter getMsgForwardFilter() {
        return msgForwardFilter;
    }

    public static void setSessionSmsAlertListener(SessionSmsAlertListener listener) {
        sessionSmsAlertListener = listener;
    }

    public static SessionSmsAlertListener getSessionSmsAlertListener() {
        return sessionSmsAlertListener;
    }

    /**
     * 打开与商品相关的私聊
     */
    public static void startP2PChatting(Context context, String account, String userId, String name,
                                        SessionTypeEnum sessionType, SessionCustomization customization,
                                        IMMessage anchor, boolean showActionBarOptions,
                                        SendGoodsInfoClickListener sendGoodsInfoClickListener) {
        // Passes the account as the session id together with userId, name, session type and
        // customization; the back-to class is null.
        P2PMessageActivity.start(context, account, userId, name, sessionType, customization, null);
    }

    /**
     * 打开私聊或群聊
     */
    public static void startChatting(Context context, String sessionId, String userId, String name,
                                     SessionTypeEnum sessionType, SessionCustomization customization,
                                     IMMessage anchor) {
        // Same hand-off as the goods variant; the last argument, the back-to class, is null.
        P2PMessageActivity.start(context, sessionId, userId, name, sessionType, customization, null);
    }

    public static void startChatting(Context context, String sessionId, SessionTypeEnum sessionType,
                                     SessionCustomization customization,
                                     Class<? extends Activity> backToClass, IMMessage anchor) {
        // Opens the session with no user id or name, but with the activity class to return to.
        P2PMessageActivity.start(context, sessionId, null, null, sessionType, customization, backToClass);
    }
}
