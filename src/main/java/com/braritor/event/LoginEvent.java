package com.braritor.event;

/**
 * Login events.
 */
public class LoginEvent {

    /**
     * The login state changed (logged in or out).
     */
    public static class StateChanged {
    }
}
