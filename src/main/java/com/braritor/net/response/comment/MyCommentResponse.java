/*
 * An empty RestEvent subclass; its class is its only distinguishing feature.
 */
package com.braritor.net.response.comment;

import com.priralor.okrest.model.RestEvent;

public class MyCommentResponse extends RestEvent {
}
