package com.braritor;

/**
 * The older version's API server (the host NetworkConnect also calls).
 */
public class ApiConfig {
    public static final String BASE_URL = "http://api.travelguide.example:5580/";
}
