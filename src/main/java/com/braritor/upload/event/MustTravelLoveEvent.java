package com.braritor.upload.event;

import com.priralor.okrest.model.RestEvent;

/**
 * The answer of MustTravelIsLove sent from an experience row.
 */
public class MustTravelLoveEvent extends RestEvent {
}
