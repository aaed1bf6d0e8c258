package com.braritor.net.api;

import com.priralor.okrest.model.RestEvent;

/**
 * Result of getadvs: the adverts of a city (a list of Advs).
 */
public class AdListEvent extends RestEvent {
}
