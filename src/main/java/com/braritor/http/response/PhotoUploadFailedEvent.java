/*
 * Marker type with no fields; unlike PhotoUploadedEvent it carries no RestEvent data.
 */
package com.braritor.http.response;

public class PhotoUploadFailedEvent {
}
