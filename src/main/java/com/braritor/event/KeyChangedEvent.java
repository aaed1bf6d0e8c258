/*
 * Fieldless event class; the type alone distinguishes it from others.
 */
package com.braritor.event;

public class KeyChangedEvent {
}
