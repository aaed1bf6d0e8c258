/*
 * Shows a custom message as its attachment's packed JSON text, or as the message content when
 * there is no attachment.
 */
package com.braritor.im.session;

import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

/**
 * 默认的自定义消息：显示附件内容
 */
public class CustomMsgViewHolder extends MsgViewHolderBase {

    @Override
    protected void bindContentView() {
        contentView.setText(message.getAttachment() == null ? message.getContent() : message.getAttachment().toJson(false));
    }
}
