package com.braritor.event;

/**
 * Posted when a screen needs the user to sign in; it carries nothing.
 */
public class LoginRequiredEvent {
}
