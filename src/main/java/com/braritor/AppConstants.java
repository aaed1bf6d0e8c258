package com.braritor;

/**
 * The app's default location, for screens opened without one.
 */
public class AppConstants {
    public static final double DefaultLatitude = AppConfig.DEFAULT_LATITUDE;
    public static final double DefaultLongitude = AppConfig.DEFAULT_LONGITUDE;
}
