package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * The answer of MustTravelIsLove (its mtId and isLove are the values sent).
 */
public class LoveChangedEvent extends RestEvent {
}
