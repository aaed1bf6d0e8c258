package com.braritor.net.event.comment;

import com.priralor.okrest.model.RestEvent;

/** Result of getParentCommentList. */
public class CommentListEvent extends RestEvent {

    /** the answer's text; null when the request did not complete */
    public String getResult() {
        return getParams() == null ? null : getParams().getResult();
    }
}
