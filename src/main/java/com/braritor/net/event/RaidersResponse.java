package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * getRaidersDetail: val is the list of Strategy sections.
 */
public class RaidersResponse extends RestEvent {
}
