package com.braritor;

/**
 * Server addresses; the picture urls are AppConfig's.
 */
public class ServerConfig {

    /**
     * Get Url of user photo.
     */
    public static String getUserPhotoImageURL(String url) {
        return AppConfig.getUserPhotoImageURL(url);
    }
}
