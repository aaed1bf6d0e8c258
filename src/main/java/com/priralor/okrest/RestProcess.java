/*
 * Performs one blocking OkHttp call described by a RestParams and returns the response body as
 * text, or null on failure. request builds a GET or POST, adds fixed and caller headers, then runs
 * it; on an unknown host it retries from the cache, and on an IllegalStateException it switches
 * every later call to network only. The two static flags are shared by all callers.
 */
package com.priralor.okrest;

import android.text.TextUtils;
import android.util.Log;

import com.priralor.okrest.model.HeaderValuePair;
import com.priralor.okrest.model.RestParams;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RestProcess {
    private static boolean isDebuggable;
    /**
     * Set once an IllegalStateException is seen and never cleared here, after which every request
     * bypasses the cache.
     */
    private static boolean noPermission;

    public static String request(OkHttpClient client, RestParams params) {
        Request.Builder builder;
        if (params.isPost()) {
            builder = post(params);
        } else {
            builder = get(params);
        }
        // A null builder means the chosen URL was empty; the call is skipped and null returned.
        if (builder == null) {
            return null;
        }
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Content-Token", "CONTENT_TOKEN_PLACEHOLDER");
        if (!TextUtils.isEmpty(RestAdapter.userAgent)) {
            builder.addHeader("User-Agent", RestAdapter.userAgent);
        }
        if (params.getHeaders() != null) {
            // addHeader appends, so a header named here that is also set above is sent twice
            // rather than replaced.
            for (HeaderValuePair pair : params.getHeaders()) {
                builder.addHeader(pair.getKey(), String.valueOf(pair.getValue()));
                if (isDebuggable) {
                    Log.i("rest", "header->" + pair.getKey() + ":" + pair.getValue());
                }
            }
        }
        if (params.isNetwork() || noPermission) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        try {
            // UnknownHostException must stay before IOException, its superclass, or the cache
            // fallback would never run.
            return client.newCall(builder.build()).execute().body().string();
        } catch (UnknownHostException e) {
            // no connection: fall back to the cached response
            try {
                return cacheRequest(client, builder).body().string();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            // from now on skip the cache and always go to the network
            noPermission = true;
            try {
                return networkRequest(client, builder).body().string();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    private static Request.Builder get(RestParams params) {
        String url = params.getGetUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (isDebuggable) {
            Log.i("rest", "get:" + url);
        }
        return new Request.Builder().url(url).get();
    }

    private static Request.Builder post(RestParams params) {
        String url = params.getPostUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (isDebuggable) {
            Log.i("rest", "post:" + url);
        }
        String type = params.getMediaType();
        if (TextUtils.isEmpty(type)) {
            // Without a MediaType annotation, bodies go out as UTF-8 JSON.
            type = RestAdapter.TYPE_JSON;
        }
        String postParams = params.getParams();
        if (TextUtils.isEmpty(postParams)) {
            // An empty body is still posted rather than skipped.
            postParams = "";
        }
        if (isDebuggable) {
            Log.i("rest", "params:" + postParams);
        }
        RequestBody body = RequestBody.create(MediaType.parse(type), postParams);
        return new Request.Builder().url(url).post(body);
    }

    public static Response networkRequest(OkHttpClient client, Request.Builder builder) throws IOException {
        // These helpers change the caller's builder, so any later build from it keeps the forced
        // cache policy.
        builder.cacheControl(CacheControl.FORCE_NETWORK);
        return client.newCall(builder.build()).execute();
    }

    public static Response cacheRequest(OkHttpClient client, Request.Builder builder) throws IOException {
        builder.cacheControl(CacheControl.FORCE_CACHE);
        return client.newCall(builder.build()).execute();
    }

    public static void setDebug(boolean isDebug) {
        isDebuggable = isDebug;
    }
}
