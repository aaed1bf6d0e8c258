/*
 * Empty class, so an instance conveys nothing beyond its type.
 */
package com.braritor.event;

public class LoginSuccessEvent {
}
