package com.braritor.net.response;

/**
 * A result after which the Me page asks for nothing again.
 */
public class NoRetryResponse extends RestResponse {
}
