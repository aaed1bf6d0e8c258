package com.netease.nim.uikit;

import com.netease.nim.uikit.yilule_util.IMCache;

/**
 * Entry of the app's IM screens.
 */
public class NimUIKit {

    /**
     * The IM account logged in, or null.
     */
    public static String getAccount() {
        return IMCache.getAccount();
    }
}
