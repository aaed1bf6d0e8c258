package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * Result of getInitPic: the start screen's ad.
 */
public class InitPicEvent extends RestEvent {
}
