package com.braritor.event;

/**
 * 删除评论的结果（美地评论页收），见 CommentUpdateEvent。
 */
public class CommentRefreshEvent extends CommentUpdateEvent {
}
