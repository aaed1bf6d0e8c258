package com.braritor.net.event.comment;

import com.priralor.okrest.model.RestEvent;

/**
 * 评论列表的结果；getResult 是服务器的原始回答，请求没有完成时为 null。
 */
public class CommentListEvent extends RestEvent {

    public String getResult() {
        return getParams() == null ? null : getParams().getResult();
    }
}
