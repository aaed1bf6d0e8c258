package com.braritor.rest.event;

import com.priralor.okrest.model.RestEvent;

/**
 * 景点详情(SingleRequestOld): val 为 AttractionDetail。
 */
public class AttractionDetailEvent extends RestEvent {
}
