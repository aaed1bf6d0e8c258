/*
 * An empty RestEvent subclass, told apart from other results by type alone.
 */
package com.braritor.net.response;

import com.priralor.okrest.model.RestEvent;

public class UserFootMapResponse extends RestEvent {
}
