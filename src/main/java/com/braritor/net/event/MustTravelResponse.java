package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * The answer of getMustTravelList: the month's experiences.
 */
public class MustTravelResponse extends RestEvent {
}
