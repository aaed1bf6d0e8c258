/*
 * Declares a RestEvent subclass that adds no members of its own.
 */
package com.braritor.upload.event.response;

import com.priralor.okrest.model.RestEvent;

public class CloseActivityEvent extends RestEvent {
}
