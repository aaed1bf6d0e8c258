/*
 * Goods attachment whose type is TYPE_GOODS. The no-argument form starts without info, for the
 * parser to fill.
 */
package com.braritor.im.session;

/**
 * 商品消息的附件，数据是商品信息的 JSON
 */
public class GoodsAttachment extends InfoAttachment {

    public GoodsAttachment() {
        this(null);
    }

    public GoodsAttachment(String info) {
        super(CustomAttachParser.TYPE_GOODS, info);
    }
}
