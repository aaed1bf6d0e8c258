package com.braritor.util;

import java.util.Locale;

/**
 * Time formatting for the game's clock.
 */
public class NetworkUtil {

    /**
     * Milliseconds as hours:minutes:seconds, e.g. 3723000 gives "01:02:03".
     */
    public static String convertHMS(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
