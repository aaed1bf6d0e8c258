package com.braritor.event;

/**
 * Changes of the account; subscribers to AccountEvent get each kind (UserStateEvent.Changed,
 * which UserSession posts on login, profile save and logout).
 */
public class AccountEvent {

    /**
     * A change of the account carries no error.
     */
    public int getError() {
        return 0;
    }
}
