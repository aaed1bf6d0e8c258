package com.braritor.net.event;

/**
 * Recording could not start (no microphone, or the permission was refused).
 */
public class MicPermissionErrorEvent {
}
