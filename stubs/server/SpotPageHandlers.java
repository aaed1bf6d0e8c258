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
 * The spot and city page (ScenicSpotNewActivity): GetPlayLocalTourData answers the place "id" of
 * data/api/TourData/v1/GetPlayLocalTourData.json (an unknown place is an error), with its month's
 * must-play items taken from MustTravel.json ("MustTravelIds"), its strategies from
 * VoiceRaiders.json ("RaidersIds") and its latest comments from the comment store of
 * ScenicHandlers. ExperMT marks a must-play item as been to (or no longer) for the account.
 */
final class SpotPageHandlers {
    /** "account>itemId" of every item marked as been to */
    private static final Set<String> been = new HashSet<>();

    private SpotPageHandlers() {
    }

    /** the items of a data file (a JSON array of objects with an id) named by ids */
    private static JSONArray pick(StubServer server, String file, String idKey, JSONArray ids) {
        JSONArray all;
        try {
            all = JSON.parseArray(new String(Files.readAllBytes(server.getDataDir().resolve(file)),
                    StandardCharsets.UTF_8).replace("${base}", server.getBaseUrl()));
        } catch (IOException e) {
            throw new ApiError(1, e.toString());
        }
        JSONArray found = new JSONArray();
        for (int i = 0; ids != null && i < all.size(); i++) {
            if (ids.contains(all.getJSONObject(i).getString(idKey))) {
                found.add(all.getJSONObject(i));
            }
        }
        return found;
    }

    /** whether the account marked the must-play item as been to */
    static boolean been(String account, String itemId) {
        synchronized (been) {
            return been.contains(account + ">" + itemId);
        }
    }

    static void register(StubServer server) {
        server.register("/api/TourData/v1/ExperMT", (params, headers) -> {
            String key = params.getString("accId") + ">" + params.getString("mtId");
            synchronized (been) {
                if (params.getBooleanValue("isClick")) {
                    been.add(key);
                } else {
                    been.remove(key);
                }
            }
            return true;
        });
        server.register("/api/TourData/v1/GetPlayLocalTourData", (params, headers) -> {
            Integer id = params.getInteger("id");
            JSONObject page = DataSet.entry(server, "api/TourData/v1/GetPlayLocalTourData.json", id);
            page.put("MustTravelList", pick(server, "api/TourData/v1/MustTravel.json", "Id", (JSONArray) page.remove("MustTravelIds")));
            // 去过: the account's marks (ExperMT), and its likes, as the month's list (GetMustTravelList) answers them
            for (Object item : page.getJSONArray("MustTravelList")) {
                ((JSONObject) item).put("IsExperience", been(params.getString("accountId"), ((JSONObject) item).getString("Id")));
                ((JSONObject) item).put("IsLove", MustPlayHandlers.loved(params.getString("accountId"), ((JSONObject) item).getString("Id")));
            }
            page.put("RaidersList", pick(server, "api/TourData/v1/VoiceRaiders.json", "id", (JSONArray) page.remove("RaidersIds")));
            page.put("CommentList", SpotHandlers.comments(id, 0, 3));
            return page;
        });
    }
}
