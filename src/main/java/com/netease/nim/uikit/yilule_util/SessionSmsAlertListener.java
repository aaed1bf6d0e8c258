/*
 * Callback given a Context, the sent IMMessage and an int code.
 */
package com.netease.nim.uikit.yilule_util;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface SessionSmsAlertListener {
    void onSendMessage(Context context, final IMMessage message, int code);
}
