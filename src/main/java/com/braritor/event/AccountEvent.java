package com.braritor.event;

/**
 * Changes of the account; subscribers to AccountEvent get each kind.
 */
public class AccountEvent {

    /**
     * A change of the account carries no error.
     */
    public int getError() {
        return 0;
    }

    /**
     * The account changed (logged in or out).
     */
    public static class StateChanged extends AccountEvent {
    }

    /**
     * The login state changed.
     */
    public static class LoginStateChanged extends AccountEvent {
    }
}
