package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handlers for browsing a city's tour guides: tourGuideList answers one page of the
 * city's (CityId) guides that meet every filter sent (type "1" the services a guide offers, "2" the languages,
 * "6" the scenic spots a guide explains; within a filter any tag will do), and the guides tab's
 * home page with its 导游 cards and the city's spots with guides, each counting the guides its list shows.
 */
public final class LocalGuideHandlers {

    private LocalGuideHandlers() {
    }

    /**
     * The guides of the data set: city (杭州's explain its spots 101 and 102, 北京's 21 故宫), accId,
     * name, star, minprice, and what the filters match.
     */
    static final List<JSONObject> GUIDES = Arrays.asList(
            guide(30, "g1", "王导", "1", "200", "1,2", "1", "101"),
            guide(30, "g2", "李导", "2", "480", "2,3", "1,2", "101,102"),
            guide(30, "g3", "Tom", "3", "650", "1,3", "2", "102"),
            guide(12, "g4", "赵导", "2", "300", "1", "1", "21"));

    private static JSONObject guide(int city, String accId, String name, String star, String minprice,
                                    String services, String languages, String spots) {
        JSONObject g = new JSONObject(true);
        g.put("cityId", city);
        g.put("accId", accId);
        g.put("name", name);
        g.put("cover", "");
        g.put("headPhoto", "");
        g.put("gender", 1);
        g.put("age", "1990-01-01");
        g.put("star", star);
        g.put("minprice", minprice);
        g.put("speciality", Arrays.asList("讲解", "摄影"));
        g.put("job", "专职导游");
        g.put("tourGuideFeature", "熟悉当地历史");
        g.put("1", Arrays.asList(services.split(",")));
        g.put("2", Arrays.asList(languages.split(",")));
        g.put("6", Arrays.asList(spots.split(",")));
        return g;
    }

    /** How many of the city's guides the spot's guide list (单景区讲解, service "1", at the spot) shows. */
    private static int spotGuides(int cityId, String spotId) {
        JSONArray filters = JSONArray.parseArray("[{\"Type\":\"1\",\"Tags\":[{\"RPH\":\"1\"}]},{\"Type\":\"6\",\"Tags\":[{\"RPH\":\"" + spotId + "\"}]}]");
        return (int) GUIDES.stream().filter(g -> cityId == g.getIntValue("cityId") && matches(g, filters)).count();
    }

    private static boolean matches(JSONObject guide, JSONArray filters) {
        if (filters == null) {
            return true;
        }
        for (int i = 0; i < filters.size(); i++) {
            JSONObject filter = filters.getJSONObject(i);
            JSONArray tags = filter.getJSONArray("Tags");
            List<?> has = (List<?>) guide.get(filter.getString("Type"));
            if (tags == null || tags.isEmpty() || has == null) {
                continue;
            }
            boolean any = false;
            for (int j = 0; j < tags.size(); j++) {
                any |= has.contains(tags.getJSONObject(j).getString("RPH"));
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    static void register(StubServer server) {
        // the local guides tab's home page (data file by locationId): each 导游 card counts the city's
        // guides its list shows, those of 单景区讲解 (service "1") who explain the card's spot
        server.register("/api/AboriginalHelp/V0/AboriginalHelpHomePage", (params, headers) -> {
            JSONObject page = (JSONObject) DataSet.pick(DataSet.read(server, "api/AboriginalHelp/V0/AboriginalHelpHomePage.json"), params);
            JSONArray cards = page.getJSONObject("aboriginals") == null ? null : page.getJSONObject("aboriginals").getJSONArray("tourGuide");
            for (int i = 0; cards != null && i < cards.size(); i++) {
                cards.getJSONObject(i).put("count", spotGuides(params.getIntValue("locationId"), cards.getJSONObject(i).getString("id")));
            }
            return page;
        });
        // the city's spots with guides (data file by locationId), each counting its guides as the card does
        server.register("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourLocationList", (params, headers) -> {
            JSONArray spots = (JSONArray) DataSet.pick(DataSet.read(server, "api/AboriginalHelpTourGuide/V0/AboriginalHelpTourLocationList.json"), params);
            for (int i = 0; i < spots.size(); i++) {
                spots.getJSONObject(i).put("count", spotGuides(params.getIntValue("locationId"), spots.getJSONObject(i).getString("id")));
            }
            return spots;
        });
        server.register("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideSearch", (params, headers) -> {
            int pageIndex = params.getIntValue("PageIndex");
            int pageSize = params.getIntValue("PageSize");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : GUIDES) {
                if (params.getIntValue("CityId") == g.getIntValue("cityId") && matches(g, params.getJSONArray("Filters"))) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(g);
                    row.remove("1");
                    row.remove("2");
                    row.remove("6");
                    found.add(row);
                }
            }
            int from = Math.min(pageIndex * pageSize, found.size());
            return new JSONArray(new ArrayList<Object>(found.subList(from, Math.min(from + pageSize, found.size()))));
        });
    }
}
