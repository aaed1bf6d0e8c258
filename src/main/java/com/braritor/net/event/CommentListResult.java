package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * A page of a spot's comments (GetParentComments) for ChildCommentFragment.
 */
public class CommentListResult extends RestEvent {
}
