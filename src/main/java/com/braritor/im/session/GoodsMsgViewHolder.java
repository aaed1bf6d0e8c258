/*
 * Shows the "title" field from a goods message's info JSON.
 */
package com.braritor.im.session;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

/**
 * 商品消息：显示信息里的标题
 */
public class GoodsMsgViewHolder extends MsgViewHolderBase {

    @Override
    protected void bindContentView() {
        GoodsAttachment attachment = (GoodsAttachment) message.getAttachment();
        // The attachment must be a GoodsAttachment whose info is a JSON object; otherwise the cast
        // or the parse throws.
        contentView.setText(JSON.parseObject(attachment.getInfo()).getString("title"));
    }
}
