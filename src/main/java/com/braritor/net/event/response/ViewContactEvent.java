/*
 * Adds nothing to RestEvent; its distinct type is what sets it apart.
 */
package com.braritor.net.event.response;

import com.priralor.okrest.model.RestEvent;

public class ViewContactEvent extends RestEvent {
}
