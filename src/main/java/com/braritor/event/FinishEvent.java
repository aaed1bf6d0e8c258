/*
 * Empty type; receivers gain no data from an instance beyond its class.
 */
package com.braritor.event;

public class FinishEvent {
}
