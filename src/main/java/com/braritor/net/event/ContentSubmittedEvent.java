/*
 * An empty event class that carries no data; only its type tells anything.
 */
package com.braritor.net.event;

public class ContentSubmittedEvent {
}
