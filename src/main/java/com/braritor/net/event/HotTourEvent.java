package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * Result of getHotTourData: the hot search words (a list of HotTourData).
 */
public class HotTourEvent extends RestEvent {
}
