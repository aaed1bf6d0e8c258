// Stand-in for the NetEase NIM SDK, which can't be had: the session type.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
