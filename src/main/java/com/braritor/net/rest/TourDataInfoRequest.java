package com.braritor.net.rest;

import com.priralor.okrest.model.RestEvent;

/**
 * The result of getTourDataInfo: the tour data text of a spot.
 */
public class TourDataInfoRequest extends RestEvent {
}
