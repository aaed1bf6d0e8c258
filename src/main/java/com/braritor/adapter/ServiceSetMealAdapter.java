package com.braritor.adapter;

import android.content.Context;

/**
 * PackageGridAdapter under the name the older screens use.
 */
public class ServiceSetMealAdapter extends PackageGridAdapter {

    public ServiceSetMealAdapter(Context context) {
        super(context);
    }
}
