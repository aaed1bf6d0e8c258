/*
 * Stateless marker; any instance carries only the information of its class.
 */
package com.braritor.event;

public class TourGuideServiceAddedEvent {
}
