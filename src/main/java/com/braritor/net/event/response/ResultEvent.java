package com.braritor.net.event.response;

import com.priralor.okrest.model.RestEvent;

/**
 * Result of getSystemProperty.
 */
public class ResultEvent extends RestEvent {
}
