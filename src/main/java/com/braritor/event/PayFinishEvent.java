/*
 * No payload; receivers can only react to the event's type.
 */
package com.braritor.event;

public class PayFinishEvent {
}
