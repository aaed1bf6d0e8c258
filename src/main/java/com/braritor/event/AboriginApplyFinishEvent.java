/*
 * No data travels with it; subscribers match on the class itself.
 */
package com.braritor.event;

public class AboriginApplyFinishEvent {
}
