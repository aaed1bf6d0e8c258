/*
 * Adds nothing to RestEvent, so only its own type sets this result apart.
 */
package com.braritor.rest.result;

import com.priralor.okrest.model.RestEvent;

public class ParentCommentListResult extends RestEvent {
}
