package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Handlers for the voice strategies (语音攻略): the list of a city (or of all cities when
 * no locationId is sent), a page at a time, and the detail of one. The strategies come from
 * data/api/TourData/v1/VoiceRaiders.json. Also 攻略详情's page of a place's strategy entry
 * (/webpage/raiders/index.htm?id=&name=): the Text of the entry so titled in the place's
 * GetRaidersDetail list.
 */
final class StrategyHandlers {

    private StrategyHandlers() {
    }

    static void register(StubServer server) {
        JSONArray raiders;
        JSONObject places;
        try {
            raiders = JSON.parseArray(new String(Files.readAllBytes(server.getDataDir().resolve("api/TourData/v1/VoiceRaiders.json")),
                    StandardCharsets.UTF_8).replace("${base}", server.getBaseUrl()));
            places = JSON.parseObject(new String(Files.readAllBytes(server.getDataDir().resolve("api/TourData/v1/GetRaidersDetail.json")),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // getVoiceRaidersList: pageIndex from 1, pageSize items a page
        server.register("/api/TourData/v1/GetVoiceRaidersList", (params, headers) -> {
            Integer city = params.getInteger("locationId");
            JSONArray all = new JSONArray();
            for (int i = 0; i < raiders.size(); i++) {
                if (city == null || city.equals(raiders.getJSONObject(i).getInteger("locationId"))) {
                    all.add(raiders.getJSONObject(i));
                }
            }
            int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 10;
            int index = Math.max(1, params.getIntValue("pageIndex"));
            JSONArray page = new JSONArray();
            for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
                page.add(all.get(i));
            }
            return page;
        });
        // getVoiceRaidersDetail: the strategy named by vrId
        server.register("/api/TourData/v1/GetVoiceRaidersDetail", (params, headers) -> {
            String id = params.getString("vrId");
            for (int i = 0; i < raiders.size(); i++) {
                JSONObject r = raiders.getJSONObject(i);
                if (r.getString("id").equals(id)) {
                    return r;
                }
            }
            throw new ApiError(1, "没有这个攻略");
        });
        server.registerPage("/webpage/raiders/index.htm", raw -> {
            JSONObject query = StubServer.query(raw);
            JSONArray entries = places.getJSONArray(query.getString("id"));
            for (int i = 0; entries != null && i < entries.size(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                if (entry.getString("Title").equals(query.getString("name"))) {
                    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>" + entry.getString("Text") + "</p></body></html>";
                }
            }
            return null;
        });
    }
}
