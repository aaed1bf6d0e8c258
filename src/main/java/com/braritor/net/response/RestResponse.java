package com.braritor.net.response;

import com.priralor.okrest.model.RestEvent;

/**
 * The plain result of a REST call, for listeners that read only error, message and val.
 */
public class RestResponse extends RestEvent {
}
