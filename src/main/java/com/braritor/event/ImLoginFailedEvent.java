/*
 * Holds no data; any instance is identical in content to another.
 */
package com.braritor.event;

public class ImLoginFailedEvent {
}
