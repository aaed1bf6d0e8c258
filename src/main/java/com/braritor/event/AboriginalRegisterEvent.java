/*
 * Adds nothing to RestEvent; the subclass only gives this result its own type.
 */
package com.braritor.event;

import com.priralor.okrest.model.RestEvent;

public class AboriginalRegisterEvent extends RestEvent {
}
