package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The attraction and listening screens: an attraction's text detail (getdetailsbyid,
 * by "did"), a city's spots (GetRootOrChildTourDatasOne, by "parentId"), a spot's children
 * (getchildtourdatas, by "tdid") and album (GetDefaultAlbumPhotos, by "lid"), a city's listens
 * (GetListenList, by "dataId") with their detail and praise (GetListenDetail, ZanListen, by
 * "listenId"; the praise kept in memory), the monthly voice guides of a place (GetVoiceGuideList,
 * by "dataId") and one of them (GetVoiceGuideDetail, by "voiceGuideId"). All from
 * data/pages/attraction_pages.json; an unknown id is an error.
 */
final class AttractionPagesHandlers {

    /** praise counts by listen id, as ZanListen left them */
    private final Map<String, Integer> zan = new ConcurrentHashMap<>();

    private AttractionPagesHandlers() {
    }

    static void register(StubServer server) {
        AttractionPagesHandlers h = new AttractionPagesHandlers();
        JSONObject data;
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(server.getDataDir().resolve("pages/attraction_pages.json")),
                    StandardCharsets.UTF_8).replace("${base}", server.getBaseUrl()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.register("/api/getdetailsbyid", (params, headers) -> of(data, "details", params.getString("did"), "景点不存在"));
        server.register("/api/TourData/v1/GetRootOrChildTourDatasOne", (params, headers) ->
                page((JSONArray) of(data, "cityAttractions", params.getString("parentId"), "该城市还没有景点"), params));
        server.register("/api/getchildtourdatas", (params, headers) -> {
            JSONObject list = new JSONObject();
            list.put("List", page((JSONArray) of(data, "childs", params.getString("tdid"), "景点不存在"), params));
            return list;
        });
        server.register("/api/TourData/v2/GetDefaultAlbumPhotos", (params, headers) -> of(data, "albums", params.getString("lid"), "景点不存在"));
        server.register("/api/Listen/v1/GetListenList", (params, headers) ->
                page((JSONArray) of(data, "listens", params.getString("dataId"), "该城市还没有听说"), params));
        server.register("/api/TourData/v1/GetVoiceGuideList", (params, headers) ->
                page((JSONArray) of(data, "voiceGuides", params.getString("dataId"), "还没有月度攻略"), params));
        server.register("/api/TourData/v1/GetVoiceGuideDetail", (params, headers) ->
                find(data.getJSONObject("voiceGuides"), params.getString("voiceGuideId"), "没有这个攻略"));
        server.register("/api/Listen/v1/GetListenDetail", (params, headers) -> {
            JSONObject listen = find(data.getJSONObject("listens"), params.getString("listenId"), "没有这个听说").clone();
            listen.put("Zan", h.zan.getOrDefault(listen.getString("Id"), listen.getIntValue("Zan")));
            return listen;
        });
        server.register("/api/Listen/v1/ZanListen", (params, headers) -> {
            JSONObject listen = find(data.getJSONObject("listens"), params.getString("listenId"), "没有这个听说");
            return h.zan.compute(listen.getString("Id"), (id, n) ->
                    (n == null ? listen.getIntValue("Zan") : n) + (params.getBooleanValue("isZan") ? 1 : -1));
        });
    }

    /** the entry id of a section, or an error */
    private static Object of(JSONObject data, String section, String id, String missing) {
        Object one = data.getJSONObject(section).get(String.valueOf(id));
        if (one == null) {
            throw new ApiError(1, missing);
        }
        return one;
    }

    /** the item with this Id in any list of the section, or an error */
    private static JSONObject find(JSONObject section, String id, String missing) {
        for (Object list : section.values()) {
            for (int i = 0; i < ((JSONArray) list).size(); i++) {
                JSONObject item = ((JSONArray) list).getJSONObject(i);
                if (item.getString("Id").equals(id)) {
                    return item;
                }
            }
        }
        throw new ApiError(1, missing);
    }

    /** pageIndex (from 1) of pageSize items */
    private static JSONArray page(JSONArray all, JSONObject params) {
        int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 20;
        int index = Math.max(1, params.getIntValue("pageIndex"));
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
