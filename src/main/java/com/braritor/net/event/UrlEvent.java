package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * Answers of calls whose result only matters for its error.
 */
public class UrlEvent {

    /** The answer of experMT (an experience marked as been to). */
    public static class ExperienceMethodSpec extends RestEvent {
    }
}
