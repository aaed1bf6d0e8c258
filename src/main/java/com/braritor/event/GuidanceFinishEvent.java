/*
 * Marker event with no payload; only its type is observable.
 */
package com.braritor.event;

public class GuidanceFinishEvent {
}
