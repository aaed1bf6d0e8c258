package com.braritor.event;

import com.priralor.okrest.model.RestEvent;

/**
 * Result of setDefaultShippingAddress (an address made the default).
 */
public class SetDefaultAddressEvent extends RestEvent {
}
