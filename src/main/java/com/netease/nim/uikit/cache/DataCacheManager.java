package com.netease.nim.uikit.cache;

/**
 * Builds the IM caches (friends, teams, users) after login. The IM service keeps nothing here,
 * so there is nothing to load.
 */
public class DataCacheManager {

    public static void buildDataCacheAsync() {
    }
}
