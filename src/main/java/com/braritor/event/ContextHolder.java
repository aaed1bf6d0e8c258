/*
 * Wraps an Android Context in a public field that callers may reassign.
 */
package com.braritor.event;

import android.content.Context;

public class ContextHolder {

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
