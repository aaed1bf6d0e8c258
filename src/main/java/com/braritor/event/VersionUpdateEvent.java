package com.braritor.event;

import com.priralor.okrest.model.RestEvent;

/**
 * The answer of getVersion: val holds the newest version (versionCode, versionName, url,
 * description).
 */
public class VersionUpdateEvent extends RestEvent {
}
