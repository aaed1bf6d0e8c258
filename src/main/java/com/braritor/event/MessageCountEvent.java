package com.braritor.event;

/**
 * The number of unread messages changed.
 */
public class MessageCountEvent {
}
