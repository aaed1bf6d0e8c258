/*
 * Subclass of RestResponse that adds no members, so only its type differs.
 */
package com.braritor.event;

import com.braritor.net.response.RestResponse;

public class PlainResponse extends RestResponse {
}
