/*
 * An empty RestEvent subclass; its class is its only distinguishing feature.
 */
package com.braritor.net.request.event;

import com.priralor.okrest.model.RestEvent;

public class DatingVisitorEvent extends RestEvent {
}
