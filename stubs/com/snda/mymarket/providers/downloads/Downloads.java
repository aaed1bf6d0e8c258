/*
 * Stand-in for the snda market download provider's Downloads contract (not served): the content
 * URI observers watch for download changes.
 */
package com.snda.mymarket.providers.downloads;

import android.net.Uri;

public final class Downloads {
    public static final Uri CONTENT_URI = Uri.parse("content://com.snda.mymarket.downloads/my_downloads");

    private Downloads() {
    }
}
