/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.braritor.event;

public class BlinkEvent {
}
