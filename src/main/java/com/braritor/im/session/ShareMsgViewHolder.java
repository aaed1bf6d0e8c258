/*
 * Shows a share message as the title field read from its attachment's JSON text. The cast assumes
 * the message carries a ShareAttachment.
 */
package com.braritor.im.session;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

/**
 * 分享消息：显示信息里的标题
 */
public class ShareMsgViewHolder extends MsgViewHolderBase {

    @Override
    protected void bindContentView() {
        ShareAttachment attachment = (ShareAttachment) message.getAttachment();
        contentView.setText(JSON.parseObject(attachment.getInfo()).getString("title"));
    }
}
