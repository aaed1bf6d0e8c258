/*
 * Adds no members to RestEvent; only its own type distinguishes it.
 */
package com.braritor.net.event.review;

import com.priralor.okrest.model.RestEvent;

public class SendReviewEvent extends RestEvent {
}
