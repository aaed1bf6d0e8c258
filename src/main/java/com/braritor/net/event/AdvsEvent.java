/*
 * An empty RestEvent subclass; only its type tells subscribers which result it carries.
 */
package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

public class AdvsEvent extends RestEvent {
}
