/*
 * Turns a custom attachment's JSON, shaped {"type":n,"data":{...}}, back into the matching
 * subclass and lets that subclass read data through fromJson. Unknown types and malformed input
 * give null. packData builds the same shape and is what CustomAttachment.toJson uses, so parse and
 * packData stay inverses.
 */
package com.braritor.im.session;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义附件的解析器：按 type 还原成对应的附件
 */
public class CustomAttachParser implements MsgAttachmentParser {
    /**
     * These codes are the wire values of "type". Each subclass must pass the same code to its
     * constructor for a round trip to work.
     */
    static final int TYPE_STICKER = 3;
    static final int TYPE_TRYST = 4;
    static final int TYPE_GOODS = 5;
    static final int TYPE_SHARE = 6;

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            // Text that is not JSON throws a fastjson RuntimeException, and null text leads to a
            // NullPointerException. Both are caught below and give null.
            JSONObject object = JSON.parseObject(json);
            JSONObject data = object.getJSONObject("data");
            // getIntValue gives 0 when "type" is missing, which falls to default and returns null.
            switch (object.getIntValue("type")) {
                case TYPE_STICKER:
                    attachment = new StickerAttachment();
                    break;
                case TYPE_TRYST:
                    attachment = new TrystAttachment();
                    break;
                case TYPE_GOODS:
                    attachment = new GoodsAttachment();
                    break;
                case TYPE_SHARE:
                    attachment = new ShareAttachment();
                    break;
                default:
                    return null;
            }
            // data may be null; fromJson then leaves the attachment's fields at their defaults.
            attachment.fromJson(data);
        } catch (RuntimeException e) {
            return null;
        }
        return attachment;
    }

    static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("type", type);
        // The "data" key is left out when there is no data. Example: packData(5, null) gives
        // {"type":5}.
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }
}
