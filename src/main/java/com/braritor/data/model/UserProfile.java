package com.braritor.data.model;


public class UserProfile {

    private UserDetail2 userDetail;

    public UserDetail2 getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetail2 userDetail) {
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
