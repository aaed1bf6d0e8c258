// Stand-in for the NetEase NIM SDK, which can't be had: the attachment transfer state.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    transferring, transferred, fail
}
