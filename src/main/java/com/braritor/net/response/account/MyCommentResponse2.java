/*
 * Adds no members to RestEvent; only its own type distinguishes it.
 */
package com.braritor.net.response.account;

import com.priralor.okrest.model.RestEvent;

public class MyCommentResponse2 extends RestEvent {
}
