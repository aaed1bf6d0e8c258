package com.braritor.event;

import com.priralor.okrest.model.RestEvent;

/**
 * Result of getVersion asked for from the settings (UpdateManager type 2).
 */
public class VersionUpdateEvent extends RestEvent {
}
