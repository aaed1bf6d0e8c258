package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * getPRDetail: val is the PlayRecommendDetail.
 */
public class PlayRecommendDetailEvent extends RestEvent {
}
