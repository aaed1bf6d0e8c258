// Stand-in for the NetEase NIM SDK, which can't be had: the message state.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    success
}
