package com.braritor;

/**
 * The older version's API server: the same server as AppConfig.BASE_URL.
 */
public class ApiConfig {
    public static final String BASE_URL = AppConfig.BASE_URL + "/";
}
