/*
 * A bare RestEvent subclass; the new type is its only addition.
 */
package com.braritor.event;

import com.priralor.okrest.model.RestEvent;

public class ShippingAddressEvent extends RestEvent {
}
