/*
 * Shows a tip message by putting the message's own text content into the content view.
 */
package com.braritor.im.session;

import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

/**
 * 提示消息
 */
public class TipMsgViewHolder extends MsgViewHolderBase {

    @Override
    protected void bindContentView() {
        contentView.setText(message.getContent());
    }
}
