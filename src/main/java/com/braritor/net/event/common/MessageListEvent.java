/*
 * Adds no members to RestEvent; its own type is its only difference.
 */
package com.braritor.net.event.common;

import com.priralor.okrest.model.RestEvent;

public class MessageListEvent extends RestEvent {
}
