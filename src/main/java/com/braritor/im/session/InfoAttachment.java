/*
 * Keeps a custom IM attachment's data as raw JSON text. parseData stores the whole received object
 * as a string, and packData parses that string back, giving an empty object when no text is set.
 */
package com.braritor.im.session;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 携带一段 JSON 信息（分享、商品、约伴的 ImShareInfo）的附件
 */
abstract class InfoAttachment extends CustomAttachment {
    private String info;

    InfoAttachment(int type, String info) {
        super(type);
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    @Override
    protected void parseData(JSONObject data) {
        info = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        return info == null ? new JSONObject() : JSON.parseObject(info);
    }
}
