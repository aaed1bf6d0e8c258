package com.braritor.event;

/**
 * Asks the play recommendation list to load again.
 */
public class RefreshPlayRecommendEvent {
}
