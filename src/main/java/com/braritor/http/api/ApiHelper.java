package com.braritor.http.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The older version's Volley request queue, one for the app; each request carries its screen's
 * tag.
 */
public class ApiHelper {
    private static ApiHelper instance;
    private final RequestQueue requestQueue;

    private ApiHelper(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized ApiHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ApiHelper(context);
        }
        return instance;
    }

    public <T> void add(Request<T> request, String tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }
}
