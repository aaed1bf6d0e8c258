/*
 * Has no members, so its class name is its only content.
 */
package com.braritor.event;

public class QueueOrderEvent {
}
