/*
 * Base for custom message attachments. Each subclass fixes its type code in the constructor and
 * implements parseData and packData. The parser creates a subclass and calls fromJson, while
 * toJson wraps packData's result in the type envelope.
 */
package com.braritor.im.session;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件：类型加数据，发送时打包成 {"type":类型,"data":数据}
 */
public abstract class CustomAttachment implements MsgAttachment {
    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            // parseData is never given null; with no data the fields keep their defaults.
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // Gives the same text whatever the value of send.
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
