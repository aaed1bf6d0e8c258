package com.braritor.http.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.braritor.ApiConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the older API's request paths for the recommendations of a place and sends them through
 * ApiHelper's queue.
 */
public class RequestBuilder {
    private final ApiHelper apiHelper;

    private RequestBuilder(ApiHelper apiHelper) {
        this.apiHelper = apiHelper;
    }

    public static RequestBuilder create(ApiHelper apiHelper) {
        return new RequestBuilder(apiHelper);
    }

    /** The path of one recommendation, by its id. */
    public static String encodeId(String id) {
        return "api/Recommend/" + encode(id);
    }

    /** The path of one place (its kind in scaleType), by its id. */
    public String encodeKey(String id) {
        return "api/Location/" + encode(id);
    }

    /** The recommendations of the place with this id. */
    public String getRecommendUrl(String id) {
        return ApiConfig.BASE_URL + "api/Recommend?lid=" + encode(id);
    }

    /** The recommendations of the place with this id, as seen by the signed-in user. */
    public String getRecommendUrlForUser(String id, String userId) {
        return getRecommendUrl(id) + "&uid=" + encode(userId);
    }

    public void sendRequest(int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener, boolean isCache, String tag) {
        StringRequest request = new StringRequest(method, url, listener, errorListener);
        request.setShouldCache(isCache);
        apiHelper.add(request, tag);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
