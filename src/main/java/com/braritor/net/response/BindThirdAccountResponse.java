/*
 * An empty RestEvent subclass, told apart from other events by type alone.
 */
package com.braritor.net.response;

import com.priralor.okrest.model.RestEvent;

public class BindThirdAccountResponse extends RestEvent {
}
