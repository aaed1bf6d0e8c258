/*
 * Shows a sticker message as text: the category and the item, joined by a slash, inside square
 * brackets.
 */
package com.braritor.im.session;

import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

/**
 * 贴图消息
 */
public class StickerMsgViewHolder extends MsgViewHolderBase {

    @Override
    protected void bindContentView() {
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        contentView.setText("[" + attachment.getCategory() + "/" + attachment.getItem() + "]");
    }
}
