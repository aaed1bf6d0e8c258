/*
 * Adds nothing to RestEvent; its distinct type is what sets it apart.
 */
package com.braritor.net.rest.result;

import com.priralor.okrest.model.RestEvent;

public class RestResultEvent extends RestEvent {
}
