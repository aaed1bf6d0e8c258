package com.braritor.event;

/**
 * 删除评论的结果（目的地评论页收），见 CommentUpdateEvent。
 */
public class CommentRefreshEvent extends CommentUpdateEvent {
}
