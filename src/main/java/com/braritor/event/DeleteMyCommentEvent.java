package com.braritor.event;

/**
 * 删除评论的结果（约游评论页收），见 CommentUpdateEvent。
 */
public class DeleteMyCommentEvent extends CommentChangeEvent {
}
