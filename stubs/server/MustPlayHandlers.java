package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/**
 * Handlers for the must-play (必玩/必吃/必买) items of a city. The items come from
 * data/api/TourData/v1/MustTravel.json; the likes each account gives are kept in memory. The places
 * the must-play map pins come from data/api/TourData/v1/GetRootOrChildTourDatasMustTravel.json.
 */
public final class MustPlayHandlers {
    /** "account>itemId" of every like given. */
    public static final Set<String> loves = new HashSet<>();

    private MustPlayHandlers() {
    }

    static void register(StubServer server) {
        JSONArray items = JSON.parseArray(new String(read(server, "api/TourData/v1/MustTravel.json"), StandardCharsets.UTF_8)
                .replace("${base}", server.getBaseUrl()));
        // getMustTravelDetail: the item (MustTravelItem), its likes (Zan) and its comments
        server.register("/api/TourData/v1/GetMustTravelDetail", (params, headers) -> {
            JSONObject item = find(items, params.getString("travelId"));
            String account = params.getString("accId");
            synchronized (loves) {
                JSONObject travel = new JSONObject(true);
                travel.putAll(item);
                travel.put("IsLove", loved(account, item.getString("Id")));
                // the experience screen's flags: been there (ExperMT) and commented on
                travel.put("IsExperience", SpotPageHandlers.been(account, item.getString("Id")));
                JSONObject detail = new JSONObject(true);
                detail.put("MustTravelItem", travel);
                detail.put("Content", item.getString("Content"));
                // the head's writer and the date it was written
                detail.put("CName", item.getString("CName"));
                detail.put("EditDate", item.getString("EditDate"));
                detail.put("Zan", item.getIntValue("Zan") + likes(item.getString("Id")));
                // the comments sent on it (kept by CompanionHandlers' sendReview), newest first
                JSONObject reviews = new JSONObject(true);
                synchronized (CompanionHandlers.class) {
                    java.util.List<JSONObject> sent = CompanionHandlers.reviews.getOrDefault(item.getString("Id"), new java.util.ArrayList<>());
                    reviews.put("reviewTotal", sent.size());
                    travel.put("IsReview", sent.stream().anyMatch(r -> r.getJSONObject("user").getString("userId").equals(account)));
                    reviews.put("reviews", new JSONArray(new java.util.ArrayList<Object>(sent)));
                }
                detail.put("ReviewList", reviews);
                return detail;
            }
        });
        // getMustPlayList: the items of the city (lid) for the month; an item with a Month is
        // there in that month only; isExperience is the account's 去过 (ExperMT), as the detail's, and IsLove its like
        server.register("/api/TourData/v1/GetMustTravelList", (params, headers) -> {
            int month = params.getIntValue("month");
            JSONArray list = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.getIntValue("LocationId") != params.getIntValue("lid")
                        || item.containsKey("Month") && item.getIntValue("Month") != month) {
                    continue;
                }
                JSONObject play = new JSONObject(true);
                play.put("id", item.getString("Id"));
                play.put("title", item.getString("Title"));
                play.put("cover", item.getString("Cover"));
                play.put("type", item.getString("Type"));
                play.put("sort", item.getIntValue("Sort"));
                play.put("isExperience", SpotPageHandlers.been(params.getString("accId"), item.getString("Id")));
                play.put("IsLove", loved(params.getString("accId"), item.getString("Id")));
                JSONObject point = new JSONObject(true);
                point.put("lat", item.getJSONObject("Point").getDoubleValue("lat"));
                point.put("lng", item.getJSONObject("Point").getDoubleValue("lng"));
                play.put("point", point);
                list.add(play);
            }
            return list;
        });
        // GetPRList: a place's play recommendations (data/api/TourData/v1/GetPRList.json), each liked or not by the account asking
        server.register("/api/TourData/v1/GetPRList", (params, headers) -> {
            JSONArray list = DataSet.list(DataSet.read(server, "api/TourData/v1/GetPRList.json"), params);
            for (Object r : list) {
                ((JSONObject) r).put("IsLove", loved(params.getString("accId"), ((JSONObject) r).getString("id")));
            }
            return list;
        });
        // MustTravelIsLove: like (isLove true) or take back the like of mtId, a must-play item or
        // (type 1) a play recommendation of GetPRList
        server.register("/api/TourData/v1/MustTravelIsLove", (params, headers) -> {
            String id = params.getIntValue("type") == 1 ? params.getString("mtId") : find(items, params.getString("mtId")).getString("Id");
            String key = params.getString("accountId") + ">" + id;
            synchronized (loves) {
                if (params.getBooleanValue("isLove")) {
                    loves.add(key);
                } else {
                    loves.remove(key);
                }
            }
            return true;
        });
        // getNearbySportList: the places of the city (lid) that its must-play map pins, each with
        // its audio (GetRootOrChildTourDatasMustTravel.json); a city with none answers an empty list
        server.register("/api/TourData/v1/GetRootOrChildTourDatasMustTravel", (params, headers) ->
                DataSet.list(DataSet.read(server, "api/TourData/v1/GetRootOrChildTourDatasMustTravel.json"), params));
    }

    /** Whether the account likes the must-play item or play recommendation id. */
    static boolean loved(String account, String id) {
        synchronized (loves) {
            return loves.contains(account + ">" + id);
        }
    }

    private static int likes(String id) {
        int n = 0;
        for (String key : loves) {
            if (key.endsWith(">" + id)) {
                n++;
            }
        }
        return n;
    }

    private static JSONObject find(JSONArray items, String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.getJSONObject(i).getString("Id").equals(id)) {
                return items.getJSONObject(i);
            }
        }
        throw new ApiError(1, "没有这个必玩");
    }

    private static byte[] read(StubServer server, String file) {
        try {
            return Files.readAllBytes(server.getDataDir().resolve(file));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
