/*
 * Tryst-type attachment that carries JSON text. The no-argument constructor leaves the text null,
 * so packData then gives an empty object.
 */
package com.braritor.im.session;

/**
 * 约伴消息（点赞等）的附件，数据是 ImShareInfo 的 JSON
 */
public class TrystAttachment extends InfoAttachment {

    public TrystAttachment() {
        this(null);
    }

    public TrystAttachment(String info) {
        super(CustomAttachParser.TYPE_TRYST, info);
    }
}
