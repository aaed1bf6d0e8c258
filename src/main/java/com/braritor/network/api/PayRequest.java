package com.braritor.network.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.braritor.ARoadTourismApp;
import com.braritor.ApiConfig;
import com.braritor.http.api.ApiHelper;

/**
 * The older pay list request (Volley, answer as text).
 */
public class PayRequest {

    /**
     * One page of the city's pay items: start is the page, offset its size; the request goes out
     * under tag, kept in Volley's cache when shouldCache.
     */
    public static void getPayList(String tag, boolean shouldCache, boolean retry, String cityId, int start, int offset,
                                  Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String url = ApiConfig.BASE_URL + "api/Pay/GetPayList?cityId=" + cityId + "&start=" + start + "&offset=" + offset;
        StringRequest request = new StringRequest(0, url, listener, errorListener);
        request.setShouldCache(shouldCache);
        if (!retry) {
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                    com.android.volley.DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, 1f));
        }
        ApiHelper.getInstance(ARoadTourismApp.getInstance()).add(request, tag);
    }
}
