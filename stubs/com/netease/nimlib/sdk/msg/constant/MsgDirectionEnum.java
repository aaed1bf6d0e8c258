// Stand-in for the NetEase NIM SDK, which can't be had: the message direction.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
