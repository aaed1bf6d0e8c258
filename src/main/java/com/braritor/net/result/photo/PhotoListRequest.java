/*
 * An empty RestEvent subclass; its class is its only distinguishing feature.
 */
package com.braritor.net.result.photo;

import com.priralor.okrest.model.RestEvent;

public class PhotoListRequest extends RestEvent {
}
