package com.braritor.event;

/**
 * 删除评论的结果（必玩评论页收），见 CommentUpdateEvent。
 */
public class CommentActionEvent extends CommentRefreshEvent {
}
