/*
 * Share-type attachment that carries JSON text. The no-argument constructor leaves the text null,
 * so packData then gives an empty object.
 */
package com.braritor.im.session;

/**
 * 分享消息的附件，数据是分享内容的 JSON
 */
public class ShareAttachment extends InfoAttachment {

    public ShareAttachment() {
        this(null);
    }

    public ShareAttachment(String info) {
        super(CustomAttachParser.TYPE_SHARE, info);
    }
}
