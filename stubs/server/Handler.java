package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

/**
 * Answers one request path of the stub server. params holds the POST body (a JSON object) merged
 * with the query parameters; headers holds the request headers (e.g. "token"). The return value
 * becomes "val" of the envelope (a JSONObject, JSONArray, String, Boolean, number, bean or null).
 * Throw ApiError to answer {"error": code, "message": text, "val": null}.
 */
@FunctionalInterface
public interface Handler {
    Object handle(JSONObject params, Headers headers);
}
