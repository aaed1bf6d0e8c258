/*
 * Empty class; receivers can tell only its type, nothing else.
 */
package com.braritor.event;

public class AboApplyFinishedEvent {
}
