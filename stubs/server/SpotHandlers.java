package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The scenic spot detail page: GetJingDian answers a spot of data/api/TourData/v2/GetJingDian.json
 * (keyed by the spot id "lid") with its latest comments from the comment store of ScenicHandlers,
 * a locked spot's package for the account asking (accId) and its must-play list (PRList) made of
 * its GetPRList entries (data/api/TourData/v1/GetPRList.json);
 * an unknown spot is an error. GetTourDataInfo answers an attraction of
 * data/api/TourData/v1/GetTourDataInfo.json (by "tdid") or a spot of GetJingDian.json; GetComments pages the comments of a spot
 * or attraction ("lid") from the same comment store.
 */
final class SpotHandlers {

    private SpotHandlers() {
    }

    /** the entry of a data file keyed by id (see DataSet), or an error for an unknown id */
    private static JSONObject entry(StubServer server, String file, Integer id) {
        return DataSet.entry(server, file, id);
    }

    /** comments from..to of a spot, newest first, from ScenicHandlers' store */
    @SuppressWarnings("unchecked")
    static JSONArray comments(Integer spotId, int from, int to) {
        Map<Integer, List<JSONObject>> comments = (Map<Integer, List<JSONObject>>) System.getProperties().get("stub.scenic.comments");
        List<JSONObject> list = comments == null ? Collections.emptyList()
                : comments.getOrDefault(spotId, Collections.emptyList());
        JSONArray val = new JSONArray();
        for (int i = from; i < Math.min(to, list.size()); i++) {
            val.add(list.get(i));
        }
        return val;
    }

    static void register(StubServer server) {
        server.register("/api/TourData/v2/GetJingDian", (params, headers) -> {
            JSONObject spot = entry(server, "api/TourData/v2/GetJingDian.json", params.getInteger("lid"));
            spot.put("CommentList", comments(params.getInteger("lid"), 0, 3));
            // a locked spot's package (MapGuideHandlers.locked) names the account asking, served only if it holds a key
            JSONObject map = spot.getJSONObject("PointTourData").getJSONObject("TourDataInfoAmapGuideMap");
            if (params.getString("accId") != null && MapGuideHandlers.locked(server, params.getString("lid"))) {
                map.put("DownUrl", map.getString("DownUrl") + "?uid=" + java.net.URLEncoder.encode(params.getString("accId"), java.nio.charset.StandardCharsets.UTF_8));
            }
            JSONArray recommends = ((JSONObject) DataSet.read(server, "api/TourData/v1/GetPRList.json")).getJSONArray(params.getString("lid"));
            if (recommends != null) {
                JSONArray list = new JSONArray();
                for (int i = 0; i < recommends.size(); i++) {
                    JSONObject r = recommends.getJSONObject(i);
                    JSONObject point = new JSONObject();
                    point.put("lat", r.getJSONObject("point").getString("lat"));
                    point.put("lng", r.getJSONObject("point").getString("lng"));
                    list.add(new JSONObject().fluentPut("Id", r.getString("id")).fluentPut("Title", r.getString("title"))
                            .fluentPut("Cover", r.getString("Cover")).fluentPut("IsExper", r.getBooleanValue("IsExper")).fluentPut("Point", point)
                            .fluentPut("IsLove", MustPlayHandlers.loved(params.getString("accId"), r.getString("id"))));
                }
                spot.put("PRList", list);
            }
            return spot;
        });
        // an attraction of GetTourDataInfo.json, else a spot of GetJingDian.json: its name, cover,
        // introduction and audio (the spot page's 景点介绍)
        server.register("/api/TourData/v1/GetTourDataInfo", (params, headers) -> {
            JSONObject info = ((JSONObject) DataSet.read(server, "api/TourData/v1/GetTourDataInfo.json")).getJSONObject(params.getString("tdid"));
            if (info != null) {
                return info;
            }
            JSONObject spot = entry(server, "api/TourData/v2/GetJingDian.json", params.getInteger("tdid"));
            JSONObject data = spot.getJSONObject("PointTourData");
            return new JSONObject(true).fluentPut("id", data.get("Id")).fluentPut("parentId", data.get("ParentId")).fluentPut("name", data.get("Name"))
                    .fluentPut("pic", spot.get("PhotoCover")).fluentPut("detail", data.get("Introduction")).fluentPut("aac", data.get("NewMp3Url"));
        });
        server.register("/api/Comments/v1/GetComments", (params, headers) -> {
            int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 20;
            int page = Math.max(1, params.getIntValue("pageIndex"));
            return comments(params.getInteger("lid"), (page - 1) * size, page * size);
        });
    }
}
