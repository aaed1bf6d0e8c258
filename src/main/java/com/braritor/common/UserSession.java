package com.braritor.common;

/**
 * The older screens' view of the signed-in user, read from com.braritor.UserSession.
 */
public class UserSession {
    private static final UserSession instance = new UserSession();

    public static UserSession getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return com.braritor.UserSession.isLogin();
    }

    /** The signed-in user's id, or null for a guest. */
    public String getUserId() {
        return isLoggedIn() ? com.braritor.UserSession.getCurrentUserId(
                com.braritor.ARoadTourismAppLike.getInstance().getApplication()) : null;
    }
}
