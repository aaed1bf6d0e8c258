package com.braritor.event;

import com.braritor.http.response.RestResponse;

/**
 * Adds nothing to RestResponse; the distinct type is what sets it apart.
 */
public class ShellResponse extends RestResponse {
}
