/*
 * Empty marker event that SupportApplicationLike posts on the EventBus once background
 * initialisation has finished.
 */
package com.braritor.support;

public class InitDoneEvent {
}
