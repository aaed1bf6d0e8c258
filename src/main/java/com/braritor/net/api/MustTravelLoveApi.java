/*
 * An empty RestEvent subclass; only its type tells subscribers which result it carries.
 */
package com.braritor.net.api;

import com.priralor.okrest.model.RestEvent;

public class MustTravelLoveApi extends RestEvent {
}
