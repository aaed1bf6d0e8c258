/*
 * Adds nothing to RestEvent; only its distinct type sets it apart.
 */
package com.braritor.net.request.event;

import com.priralor.okrest.model.RestEvent;

public class UserDatingEvent extends RestEvent {
}
