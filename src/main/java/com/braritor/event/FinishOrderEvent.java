package com.braritor.event;

/**
 * Closes the order result page (TourOrderFragment).
 */
public class FinishOrderEvent {
}
