package com.braritor.rest.event;

import com.priralor.okrest.model.RestEvent;

/**
 * 景区地图数据(TourMapNew): val 为加密的 AttractionInfo。
 */
public class SpotDataEvent extends RestEvent {
}
