/*
 * No fields or methods; the class itself is the whole signal.
 */
package com.braritor.event;

public class FootprintConfirmEvent {
}
