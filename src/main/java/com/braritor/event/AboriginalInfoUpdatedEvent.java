/*
 * Holds no state, so any two instances are interchangeable for receivers.
 */
package com.braritor.event;

public class AboriginalInfoUpdatedEvent {
}
