/*
 * A RestEvent subtype with no additions, so receivers can tell its results apart.
 */
package com.braritor.event;

import com.priralor.okrest.model.RestEvent;

public class AddressEvent extends RestEvent {
}
