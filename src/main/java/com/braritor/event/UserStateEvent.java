package com.braritor.event;

/**
 * Changes of the logged-in user.
 */
public class UserStateEvent {

    /**
     * The user logged in, out, or the profile changed.
     */
    public static class Changed extends AccountEvent {
    }
}
