/*
 * An empty RestEvent subclass; only its type tells subscribers which result it carries.
 */
package com.braritor.net.api.event;

import com.priralor.okrest.model.RestEvent;

public class DatingListEvent extends RestEvent {
}
