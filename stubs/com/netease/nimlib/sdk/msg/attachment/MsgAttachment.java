// Stand-in for the NetEase NIM SDK, which can't be had: the interface of message attachments, which
// the app's own attachments implement.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {

    String toJson(boolean send);
}
