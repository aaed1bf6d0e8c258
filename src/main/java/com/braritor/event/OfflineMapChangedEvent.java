/*
 * Marker type with no state; its class is all it conveys.
 */
package com.braritor.event;

public class OfflineMapChangedEvent {
}
