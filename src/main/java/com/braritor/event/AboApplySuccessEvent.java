/*
 * Has no fields or methods; its class alone is the message.
 */
package com.braritor.event;

public class AboApplySuccessEvent {
}
