/*
 * An empty RestEvent subclass, told apart from other events by type alone.
 */
package com.braritor.net.event.attention;

import com.priralor.okrest.model.RestEvent;

public class AttentionEvent extends RestEvent {
}
