/*
 * An empty RestEvent subclass, told apart from other events by type alone.
 */
package com.braritor.net.rest.event;

import com.priralor.okrest.model.RestEvent;

public class DynamicListEvent extends RestEvent {
}
