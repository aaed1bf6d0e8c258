/*
 * Adds no members to RestEvent; only its own type distinguishes it.
 */
package com.braritor.net.result.photo;

import com.priralor.okrest.model.RestEvent;

public class PhotoDeletedEvent extends RestEvent {
}
