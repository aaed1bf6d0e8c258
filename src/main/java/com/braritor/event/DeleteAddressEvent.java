package com.braritor.event;

import com.priralor.okrest.model.RestEvent;

/**
 * Result of deleteShippingAddress (DeleteConfirmDialog).
 */
public class DeleteAddressEvent extends RestEvent {
}
