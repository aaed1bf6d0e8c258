/*
 * Holds no members of its own, keeping RestEvent's fields under its own type.
 */
package com.braritor.rest.result;

import com.priralor.okrest.model.RestEvent;

public class TourDataInfoResult extends RestEvent {
}
