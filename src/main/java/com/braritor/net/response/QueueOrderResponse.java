/*
 * An empty RestEvent subclass; only its own class tells it apart.
 */
package com.braritor.net.response;

import com.priralor.okrest.model.RestEvent;

public class QueueOrderResponse extends RestEvent {
}
