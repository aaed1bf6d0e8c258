/*
 * Adds nothing to RestEvent; it is a separate type carrying the same rest answer fields.
 */
package com.braritor.http.response;

import com.priralor.okrest.model.RestEvent;

public class IntegrationType extends RestEvent {
}
