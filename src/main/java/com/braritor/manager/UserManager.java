package com.braritor.manager;

import com.braritor.ARoadTourismApp;
import com.braritor.UserSession;
import com.braritor.bean.User;

/**
 * The signed-in user, as the older screens ask for it; kept by UserSession.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return UserSession.isLogin(ARoadTourismApp.getInstance());
    }

    public User getUser() {
        return UserSession.getCurrentUser(ARoadTourismApp.getInstance());
    }

    public String getUserId() {
        return UserSession.getCurrentUserId(ARoadTourismApp.getInstance());
    }

    /** Keeps the new head picture on the stored user. */
    public void updateHeadUrl(String url) {
        User user = getUser();
        user.setNewUserPhoto(url);
        UserSession.bindUser(ARoadTourismApp.getInstance(), user);
    }
}
