/*
 * Callback receiving the list of IMMessage objects once history loading completes.
 */
package com.netease.nim.uikit.yilule_util;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface HistoryMsgLoadCompleteListener {
    void onComplete(List<IMMessage> messages);
}
