package com.braritor.event;

import com.priralor.okrest.model.RestEvent;

/**
 * 删除评论的结果（全部评论页收）。五个评论页给这个结果各起了名字，DeleteCommentDialog 发的 DeleteMyCommentEvent 是它们每一个，所以五页都会刷新。
 */
public class CommentUpdateEvent extends RestEvent {
}
