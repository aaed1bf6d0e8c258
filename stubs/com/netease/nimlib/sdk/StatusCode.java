// Stand-in for the NetEase NIM SDK, which can't be had: the online status. Without an IM server it
// stays UNLOGIN.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINED;

    public boolean shouldReLogin() {
        return this == UNLOGIN;
    }

    public boolean wontAutoLogin() {
        return false;
    }
}
