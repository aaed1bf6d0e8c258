/*
 * Empty marker type: an instance says nothing beyond its own class.
 */
package com.braritor.event;

public class AboriginFinishEvent {
}
