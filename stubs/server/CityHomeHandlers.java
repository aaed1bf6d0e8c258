package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handlers for the city home, city picking and search: newSearch looks the word up in a small
 * set of places, deals and users; baiduPushSetTag keeps the city tag of each push channel;
 * getAdvs answers a place's adverts, getHotTourData the hot places; clickAdv counts the taps of
 * each advert.
 */
public final class CityHomeHandlers {
    // resultType: 2..6 places, 10..15 deals, 20 users (what SearchActivity shows)
    // the spots, the country 日本 (type 5: its country page), the ticket page of 西湖 and the line l1 of the data set (see DataSet)
    private static final String[][] PLACES = {
            {"101", "西湖", "杭州", "2"}, {"102", "灵隐寺", "杭州", "2"}, {"103", "雷峰塔", "杭州", "2"},
            {"105", "西湖十景", "杭州", "2"}, {"106", "西湖湿地", "杭州", "2"}, {"104", "千岛湖", "杭州", "2"},
            {"21", "故宫", "北京", "2"}, {"22", "天坛", "北京", "2"}, {"23", "前门大街", "北京", "2"}, {"81", "日本", "", "5"}};
    private static final String[][] DEALS = {
            {"101", "西湖游船票", "", "11"}, {"l1", "杭州经典两日游", "", "12"}};
    private static final String[][] USERS = {
            {"u2002", "阿强", "", "20"}};

    private static final Map<String, String> pushTags = new ConcurrentHashMap<>();
    private static final Map<String, Integer> advClicks = new ConcurrentHashMap<>();

    private CityHomeHandlers() {
    }

    /** The city tag last set for a push channel ("" stands for no channel). */
    public static String pushTag(String channelId) {
        return pushTags.get(channelId == null ? "" : channelId);
    }

    /** How often an advert was tapped (clickAdv). */
    public static int advClicks(String id) {
        Integer n = advClicks.get(id);
        return n == null ? 0 : n;
    }

    static void register(StubServer server) {
        server.register("/api/Advertisement/v1/ClickAdv", (params, headers) -> {
            advClicks.merge(String.valueOf(params.getString("id")), 1, Integer::sum);
            return true;
        });
        // the adverts of a place (siteId: a city, or the scenic area of a guide map), the first
        // count; a place without adverts has none
        server.register("/api/Advertisement/v1/GetAdvs", (params, headers) -> {
            JSONObject all = (JSONObject) DataSet.read(server, "api/Advertisement/v1/GetAdvs.json");
            String site = params.getString("siteId");
            JSONArray advs = site != null && !site.startsWith("@") && all.containsKey(site) ? all.getJSONArray(site) : new JSONArray();
            int count = params.getIntValue("count") > 0 ? params.getIntValue("count") : advs.size();
            return new JSONArray(advs.subList(0, Math.min(count, advs.size())));
        });
        // the search page's hot places: the first total of the data set's
        server.register("/api/TourData/v1/GetHotTourData", (params, headers) -> {
            JSONArray hot = (JSONArray) DataSet.read(server, "api/TourData/v1/GetHotTourData.json");
            return new JSONArray(hot.subList(0, Math.min(Math.max(0, params.getIntValue("total")), hot.size())));
        });
        server.register("/api/TourData/v1/NewAppSearch", (params, headers) -> {
            String keyword = params.getString("keyword");
            if (keyword == null || keyword.trim().isEmpty()) {
                throw new ApiError(1, "请输入关键词");
            }
            JSONObject data = new JSONObject(true);
            data.put("pointList", find(server, PLACES, keyword.trim()));
            data.put("ticketGoodLineList", find(server, DEALS, keyword.trim()));
            data.put("userList", find(server, USERS, keyword.trim()));
            return data;
        });
        server.register("/api/Message/v1/BaiduPushSetTag", (params, headers) -> {
            String channelId = params.getString("channelId");
            pushTags.put(channelId == null ? "" : channelId, params.getString("locationName"));
            return true;
        });
    }

    private static JSONArray find(StubServer server, String[][] items, String keyword) {
        JSONArray found = new JSONArray();
        for (String[] item : items) {
            if (item[1].contains(keyword)) {
                JSONObject o = new JSONObject(true);
                o.put("id", item[0]);
                o.put("name", item[1]);
                o.put("parentName", item[2]);
                o.put("picPath", server.getBaseUrl() + "/pic/spot.png");
                o.put("resultType", Integer.parseInt(item[3]));
                found.add(o);
            }
        }
        return found;
    }
}
