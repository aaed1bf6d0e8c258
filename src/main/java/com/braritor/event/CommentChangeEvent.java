package com.braritor.event;

/**
 * 删除评论的结果（听听评论页收），见 CommentUpdateEvent。
 */
public class CommentChangeEvent extends CommentActionEvent {
}
