/*
 * Shows a tryst message as the title field read from its attachment's JSON text. The cast assumes
 * the message carries a TrystAttachment.
 */
package com.braritor.im.session;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

/**
 * 约伴消息：显示信息里的标题
 */
public class TrystMsgViewHolder extends MsgViewHolderBase {

    @Override
    protected void bindContentView() {
        TrystAttachment attachment = (TrystAttachment) message.getAttachment();
        contentView.setText(JSON.parseObject(attachment.getInfo()).getString("title"));
    }
}
