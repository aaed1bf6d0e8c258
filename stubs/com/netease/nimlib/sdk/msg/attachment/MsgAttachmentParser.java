// Stand-in for the NetEase NIM SDK, which can't be had: the parser of custom attachments that the
// app registers with MsgService.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {

    MsgAttachment parse(String attach);
}
