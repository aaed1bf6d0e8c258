/*
 * An empty RestEvent subclass, told apart from other results by type alone.
 */
package com.braritor.net.result;

import com.priralor.okrest.model.RestEvent;

public class CommentListResponse extends RestEvent {
}
