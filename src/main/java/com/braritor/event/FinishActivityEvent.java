/*
 * Carries nothing; an instance is meaningful only through its class.
 */
package com.braritor.event;

public class FinishActivityEvent {
}
