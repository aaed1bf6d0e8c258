package com.braritor.data.model;

import com.netease.nim.uikit.yilule_bean.UserDetail;

public class UserProfile {

    private UserDetail userDetail;

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    private int haveMessage;

    public int getHaveMessage() {
        return haveMessage;
    }

    public void setHaveMessage(int haveMessage) {
        this.haveMessage = haveMessage;
    }
}
