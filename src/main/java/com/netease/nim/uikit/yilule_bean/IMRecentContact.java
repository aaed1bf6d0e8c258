/*
 * Wraps a NIM RecentContact with a remark, an unread count and an optional system-message payload.
 */
package com.netease.nim.uikit.yilule_bean;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class IMRecentContact {

    public RecentContact recent;
    public String remark;
    public boolean isSystemMessage;
    public PrizeMessageData systemMessage;
    public int unreadCount;

    public IMRecentContact(){

    }

    /**
     * Leaves isSystemMessage false, systemMessage null and unreadCount 0.
     */
    public IMRecentContact(RecentContact recent, String remark){
        this.recent = recent;
        this.remark = remark;

    }

}
