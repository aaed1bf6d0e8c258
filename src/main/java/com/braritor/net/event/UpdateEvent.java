package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * Result of getVersion: the newest version of the app (a Version).
 */
public class UpdateEvent extends RestEvent {
}
