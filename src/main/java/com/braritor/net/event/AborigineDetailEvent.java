package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * The answer of aboriginalDeatil: a local guide's page (AborigineDetailInfo JSON in val).
 */
public class AborigineDetailEvent extends RestEvent {
}
