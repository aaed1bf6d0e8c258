package com.braritor.event;

/**
 * Posted when the city history on the city screen has been cleared.
 */
public class ClearHistoryCityEvent {
}
