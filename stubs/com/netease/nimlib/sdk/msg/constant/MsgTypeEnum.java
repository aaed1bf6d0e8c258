// Stand-in for the NetEase NIM SDK, which can't be had: the message type.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, tip, custom
}
