/*
 * Sticker attachment holding a category and an item name. It reads and writes them under JSON keys
 * that differ from the field names.
 */
package com.braritor.im.session;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图消息的附件：贴图的类别和名字
 */
public class StickerAttachment extends CustomAttachment {
    private String category;
    private String item;

    public StickerAttachment() {
        super(CustomAttachParser.TYPE_STICKER);
    }

    public StickerAttachment(String category, String item) {
        this();
        this.category = category;
        this.item = item;
    }

    public String getCategory() {
        return category;
    }

    public String getItem() {
        return item;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The wire keys are catalog and chartlet. packData writes the same two keys, so a packed
        // sticker parses back unchanged.
        category = data.getString("catalog");
        item = data.getString("chartlet");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("catalog", category);
        data.put("chartlet", item);
        return data;
    }
}
