package com.braritor.net.response.misc;

import com.braritor.net.response.RestResponse;

/**
 * A result that only reports success or failure.
 */
public class StatusResponse extends RestResponse {
}
