package com.braritor.http.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The older screens' Volley request queue (one for the app); requests carry their screen's tag so
 * the screen can cancel its own.
 */
public class HttpService {
    private static RequestQueue requestQueue;

    private HttpService(Context context) {
        synchronized (HttpService.class) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
    }

    public static HttpService newInstance(Context context) {
        return context != null ? new HttpService(context) : null;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }

    public void cancelRequests(String tag) {
        requestQueue.cancelAll(tag);
    }
}
