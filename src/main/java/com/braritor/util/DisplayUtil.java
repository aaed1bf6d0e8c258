/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.braritor.util;

import android.content.Context;

/**
 * Screen figures.
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
