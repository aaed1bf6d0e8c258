package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The stand-in's one data set (the files under data/). Its places: the cities 12 北京 (spots 21 故宫,
 * 22 天坛, 23 前门大街; its line l3, new play n3 and local person u2003 老周, who offers n3, and its tour guide g4 赵导) and 30 杭州
 * (spots 101 西湖 to 106 西湖湿地) of the city list, the country 81 日本, and the guide-map
 * areas 1001 黄鹤楼 (its Baidu map; 白云阁 is its attraction 10012) and 2001 东湖 (its Baidu map), and 西湖's
 * AMap map (data/map/amap.json). A file whose answer depends on the request is a JSON object keyed by
 * the value of one request field, which its member "@by" names, e.g.
 * {"@by": "lid", "30": {...}, "12": {...}}: the entry of the request's value is the answer, and a
 * value the data set lacks is an error (error 1, which the app shows as any failed call).
 */
final class DataSet {

    private DataSet() {
    }

    /** A data file (relative to the data dir), with "${base}" replaced by the server's base URL. */
    static Object read(StubServer server, String file) {
        try {
            return JSON.parse(new String(Files.readAllBytes(server.getDataDir().resolve(file)), StandardCharsets.UTF_8)
                    .replace("${base}", server.getBaseUrl()), Feature.OrderedField);
        } catch (IOException e) {
            throw new ApiError(1, e.toString());
        }
    }

    /** What a data file answers to the request: the file, or its entry named by the request. */
    static Object pick(Object data, JSONObject params) {
        if (!(data instanceof JSONObject) || !((JSONObject) data).containsKey("@by")) {
            return data;
        }
        String field = ((JSONObject) data).getString("@by");
        return entry(data, params.getString(field));
    }

    /** The entry under id of a keyed data file; an unknown id is an error. */
    static Object entry(Object data, String id) {
        Object one = id == null || id.startsWith("@") ? null : ((JSONObject) data).get(id);
        if (one == null) {
            throw new ApiError(1, "没有找到该内容");
        }
        return one;
    }

    /** A place's list from a keyed data file: a place that has none answers an empty list, as a server does. */
    static JSONArray list(Object data, JSONObject params) {
        Object one = ((JSONObject) data).get(params.getString(((JSONObject) data).getString("@by")));
        return one instanceof JSONArray ? (JSONArray) one : new JSONArray();
    }

    /** The entry (an object) under id of a keyed data file. */
    static JSONObject entry(StubServer server, String file, Object id) {
        return (JSONObject) entry(read(server, file), String.valueOf(id));
    }

    static void register(StubServer server) {
        // the deals tabs' lists of a place (new plays, line groups, restaurants, hotels); 日本 has none
        for (String path : new String[]{"AboriginalHelp/v1/GetAloneAHLinePage", "Line/v1/GetNewLineGroupList", "Restaurant/v1/GetRestaurantPage", "Hotel/v1/GetHotelPage"}) {
            server.register("/api/" + path, (params, headers) -> list(read(server, "api/" + path + ".json"), params));
        }
        // the travel lines of a city a page at a time (GetLinePage, and GetLinePageBySift with its
        // filters: playType "0" any, else the line's; price and days from..to, "0" for no bound)
        server.register("/api/Line/v1/GetLinePage", (params, headers) -> {
            // no city (locationId 0, as my collection asks): the lines of every city
            JSONArray lines = params.getIntValue("locationId") != 0 ? list(read(server, "api/Line/v1/GetLinePage.json"), params)
                    : all((JSONObject) read(server, "api/Line/v1/GetLinePage.json"));
            String type = params.getString("playType");
            JSONArray found = where(lines, line -> (type == null || "0".equals(type) || type.equals(line.getString("playType")))
                    && within(line.getIntValue("price"), params.getIntValue("minPrice"), params.getIntValue("maxPrice"))
                    && within(line.getIntValue("days"), params.getIntValue("minDays"), params.getIntValue("maxDays")));
            // pages from 0
            int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : found.size();
            int from = Math.min(found.size(), params.getIntValue("pageIndex") * size);
            return new JSONArray(found.subList(from, Math.min(found.size(), from + size)));
        });
    }

    private static boolean within(int value, int from, int to) {
        return value >= from && (to == 0 || value <= to);
    }

    /** The entries of all the lists of a keyed data file. */
    static JSONArray all(JSONObject data) {
        JSONArray all = new JSONArray();
        for (String key : data.keySet()) {
            if (!key.startsWith("@")) {
                all.addAll(data.getJSONArray(key));
            }
        }
        return all;
    }

    /** The entries of a list that pass the filter. */
    static JSONArray where(JSONArray all, java.util.function.Predicate<JSONObject> filter) {
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            if (filter.test(all.getJSONObject(i))) {
                found.add(all.get(i));
            }
        }
        return found;
    }
}
