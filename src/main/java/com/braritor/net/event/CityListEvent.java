package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * Result of getTourSitesWithForeign: the city list, domestic and foreign cities grouped by initial
 * letter (CityGroups).
 */
public class CityListEvent extends RestEvent {
}
