package com.braritor;

/**
 * AppConfig (urls, default location, extras keys) under the name the older screens use.
 */
public class PayUrls extends AppConfig {
}
