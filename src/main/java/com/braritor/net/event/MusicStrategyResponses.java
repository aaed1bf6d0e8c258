package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * Answers of the monthly audio strategy.
 */
public class MusicStrategyResponses {
    /**
     * audioRaiders: val is the MusicStrategy of the month.
     */
    public static class MusicStrategyResponse extends RestEvent {
    }
}
