package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handlers for "my comments", the photo album, the places marked as been to, and the paged lists
 * of messages, commissions and bound users (from the data files). Each server keeps its own
 * comments, photos and marked places in memory; account 1001 starts with a few comments, two
 * photos and 京都 (302) marked.
 */
final class MyRecordsHandlers {
    private final List<JSONObject> comments = new ArrayList<>();
    private final Map<String, List<JSONObject>> photos = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> been = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final StubServer server;
    /** The cities of 日本 (81), by first letter: id and name. */
    private static final Object[][] JAPAN_CITIES = {{"D", 303, "大阪"}, {"D", 301, "东京"}, {"J", 302, "京都"}, {"N", 304, "奈良"}};

    private MyRecordsHandlers(StubServer server) {
        this.server = server;
        // comType: 100 目的地, 5 必玩, 1 听听, 20 约游
        addComment("1001", 100, "12", "西湖", "断桥的雪景很美", null);
        addComment("1001", 5, "34", "故宫", "人多，建议早去", null);
        addComment("1001", 1, "56", "十一月的音乐", "很好听", null);
        addComment("1001", 20, "t78", "一起去看海", "我也想去", "小红");
        addPhoto("1001", server.getBaseUrl() + "/pic/spot.png");
        addPhoto("1001", server.getBaseUrl() + "/pic/ad.png");
        been.computeIfAbsent("1001", k -> ConcurrentHashMap.newKeySet()).add(302);
    }

    static void register(StubServer server) {
        MyRecordsHandlers h = new MyRecordsHandlers(server);
        server.register("/api/Comments/v1/GetMyComment", (p, headers) -> h.myComments(p));
        server.register("/api/Comments/v1/Delete", (p, headers) -> h.deleteComment(p));
        server.register("/api/UserCenter/v1/GetPhotoList", (p, headers) -> h.photoList(p.getString("accId")));
        server.register("/api/UserCenter/v1/AddPhoto", (p, headers) -> h.addPhotos(p));
        server.register("/api/UserCenter/v1/DeletePhoto", (p, headers) -> h.deletePhotos(p));
        server.register("/api/UserCenter/v1/GetUserFootMapAddCity", (p, headers) -> h.addCityList(p));
        // paged lists from the data files: only the asked page (system messages count pages from
        // 1, the retailer's lists from 0); bound users sorted as asked
        server.register("/api/UserCenter/v2/GetUserMessageList", (p, headers) ->
                page((JSONArray) data(server, "api/UserCenter/v2/GetUserMessageList.json"), p.getIntValue("pageIndex") - 1, p.getIntValue("pageSize")));
        server.register("/api/Retailer/v1/RetailerCommissionDetail", (p, headers) -> {
            JSONObject answer = (JSONObject) data(server, "api/Retailer/v1/RetailerCommissionDetail.json");
            answer.put("items", page(answer.getJSONArray("items"), p.getIntValue("PageIndex"), p.getIntValue("PageSize")));
            return answer;
        });
        server.register("/api/Retailer/v1/SeachRetailerUseCode", (p, headers) -> {
            JSONObject answer = (JSONObject) data(server, "api/Retailer/v1/SeachRetailerUseCode.json");
            List<Object> users = new ArrayList<>(answer.getJSONArray("items"));
            String field = p.getString("OrderType");
            if (field != null) {
                // price compares as a number, date as text
                users.sort("price".equals(field) ? Comparator.comparingDouble(u -> ((JSONObject) u).getDoubleValue(field))
                        : Comparator.comparing(u -> ((JSONObject) u).getString(field)));
                if ("desc".equals(p.getString("SortType"))) {
                    Collections.reverse(users);
                }
            }
            answer.put("items", page(new JSONArray(users), p.getIntValue("PageIndex"), p.getIntValue("PageSize")));
            return answer;
        });
        server.register("/api/TourData/v1/ClickFootPrint", (p, headers) -> h.clickFootPrint(p));
        server.register("/api/UserCenter/v1/GetUserFootMapStatistic", (p, headers) -> h.footStatistic(p));
    }

    private synchronized void addComment(String account, int comType, String foreignId, String foreignCon, String content, String replyTo) {
        JSONObject c = new JSONObject(true);
        c.put("id", "c" + nextId.getAndIncrement());
        c.put("accountId", account);
        c.put("comType", String.valueOf(comType));
        c.put("foreignId", foreignId);
        c.put("foreignCon", foreignCon);
        c.put("reviewCon", content);
        c.put("time", String.valueOf(System.currentTimeMillis() - comments.size() * 3600_000L));
        if (replyTo != null) {
            JSONObject reply = new JSONObject();
            reply.put("name", replyTo);
            c.put("replyUser", reply);
        }
        comments.add(c);
    }

    private void addPhoto(String account, String url) {
        JSONObject photo = new JSONObject(true);
        photo.put("id", "p" + nextId.getAndIncrement());
        photo.put("url", url);
        photos.computeIfAbsent(account, k -> new ArrayList<>()).add(photo);
    }

    /** comType 0 is every type; pages start at 1. */
    private synchronized JSONArray myComments(JSONObject p) {
        String account = required(p, "accountId");
        int comType = p.getIntValue("comType");
        int size = p.getIntValue("pageSize");
        int index = p.getIntValue("pageIndex");
        List<JSONObject> mine = new ArrayList<>();
        // the comments on invitations (约游, 20) that CompanionHandlers keeps, newest first
        if (comType == 0 || comType == 20) {
            synchronized (CompanionHandlers.class) {
                for (Map.Entry<String, List<JSONObject>> e : CompanionHandlers.reviews.entrySet()) {
                    for (JSONObject r : e.getValue()) {
                        if (account.equals(r.getJSONObject("user").getString("userId")) && r.getIntValue("type") == 20) {
                            JSONObject c = new JSONObject(true);
                            c.put("id", r.getString("reviewId"));
                            c.put("comType", "20");
                            c.put("foreignId", e.getKey());
                            c.put("foreignCon", datingContent(e.getKey()));
                            c.put("reviewCon", r.getString("content"));
                            c.put("time", r.getString("releaseTime"));
                            mine.add(c);
                        }
                    }
                }
            }
            mine.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        }
        for (JSONObject c : comments) {
            if (account.equals(c.getString("accountId")) && (comType == 0 || String.valueOf(comType).equals(c.getString("comType")))) {
                mine.add(c);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i >= 0 && i < mine.size() && i < index * size; i++) {
            JSONObject c = (JSONObject) mine.get(i).clone();
            c.remove("accountId");
            page.add(c);
        }
        return page;
    }

    private synchronized Object deleteComment(JSONObject p) {
        String id = required(p, "id");
        synchronized (CompanionHandlers.class) {
            for (List<JSONObject> list : CompanionHandlers.reviews.values()) {
                if (list.removeIf(r -> id.equals(r.getString("reviewId")))) {
                    return true;
                }
            }
        }
        for (Iterator<JSONObject> it = comments.iterator(); it.hasNext(); ) {
            if (id.equals(it.next().getString("id"))) {
                it.remove();
                return true;
            }
        }
        throw new ApiError(2, "评论不存在");
    }

    private synchronized JSONArray photoList(String account) {
        return new JSONArray(new ArrayList<>(photos.getOrDefault(account == null ? "" : account, new ArrayList<>())));
    }

    /** photoUrl: the uploaded paths, comma separated. */
    private synchronized Object addPhotos(JSONObject p) {
        String account = required(p, "accId");
        String urls = p.getString("photoUrl");
        if (urls == null || urls.isEmpty()) {
            throw new ApiError(2, "没有照片");
        }
        for (String url : urls.split(",")) {
            addPhoto(account, url);
        }
        return true;
    }

    /** photoId: the ids, comma separated. */
    private synchronized Object deletePhotos(JSONObject p) {
        String account = required(p, "accountId");
        List<String> ids = Arrays.asList(required(p, "photoId").split(","));
        List<JSONObject> list = photos.getOrDefault(account, new ArrayList<>());
        list.removeIf(photo -> ids.contains(photo.getString("id")));
        return true;
    }

    /** The cities of a country grouped by first letter, each with whether the account has been there. */
    private JSONObject addCityList(JSONObject p) {
        Set<Integer> marked = been.getOrDefault(required(p, "accountId"), ConcurrentHashMap.newKeySet());
        JSONObject groups = new JSONObject(true);
        if (p.getIntValue("parentId") == 81) {
            for (Object[] city : JAPAN_CITIES) {
                JSONObject c = new JSONObject(true);
                c.put("locationId", city[1]);
                c.put("locationName", city[2]);
                c.put("isBeen", marked.contains(city[1]));
                ((JSONArray) groups.computeIfAbsent((String) city[0], k -> new JSONArray())).add(c);
            }
        }
        return groups;
    }

    /** isTrue marks the place (dataid) as been to, false unmarks it. */
    private Object clickFootPrint(JSONObject p) {
        Set<Integer> marked = been.computeIfAbsent(required(p, "accId"), k -> ConcurrentHashMap.newKeySet());
        int place = Integer.parseInt(required(p, "dataid"));
        if (p.getBooleanValue("isTrue")) {
            marked.add(place);
        } else {
            marked.remove(place);
        }
        return true;
    }

    /** the text of an invitation, from what CompanionHandlers lists */
    private String datingContent(String id) {
        for (JSONObject item : CompanionHandlers.datingItems(server)) {
            if (id.equals(item.getString("id"))) {
                return item.getString("datingContent");
            }
        }
        return "";
    }

    /**
     * The footprint counts: the places of the data set (api/UserCenter/v1/GetUserFootMapDetail.json,
     * by "country,id") with the account's marked ones (the cities of 日本), a country each.
     */
    private Object footStatistic(JSONObject p) {
        JSONObject answer = (JSONObject) data(server, "api/UserCenter/v1/GetUserFootMapStatistic.json");
        JSONObject places = (JSONObject) data(server, "api/UserCenter/v1/GetUserFootMapDetail.json");
        Map<String, Set<Integer>> byCountry = new java.util.LinkedHashMap<>();
        for (String country : places.keySet()) {
            Set<Integer> ids = byCountry.computeIfAbsent(country.split(",")[0], k -> new java.util.TreeSet<>());
            for (Object place : places.getJSONArray(country)) {
                ids.add(((JSONObject) place).getIntValue("locationId"));
            }
        }
        byCountry.computeIfAbsent("日本", k -> new java.util.TreeSet<>())
                .addAll(been.getOrDefault(p.getString("accountId") == null ? "" : p.getString("accountId"), ConcurrentHashMap.newKeySet()));
        int cities = 0;
        for (Object info : answer.getJSONArray("countryInfo")) {
            JSONObject country = (JSONObject) info;
            country.put("childCount", byCountry.getOrDefault(country.getString("name"), ConcurrentHashMap.newKeySet()).size());
            cities += country.getIntValue("childCount");
        }
        answer.put("cityCount", cities);
        return answer;
    }

    private static Object data(StubServer server, String file) {
        try {
            String text = new String(Files.readAllBytes(server.getDataDir().resolve(file)), StandardCharsets.UTF_8);
            return JSON.parse(text.replace("${base}", server.getBaseUrl()), Feature.OrderedField);
        } catch (IOException e) {
            throw new ApiError(1, "no data: " + file);
        }
    }

    /** Page index (from 0) of the list, size a page. */
    private static JSONArray page(JSONArray all, int index, int size) {
        JSONArray page = new JSONArray();
        for (int i = index * size; i >= 0 && i < all.size() && i < (index + 1) * size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static String required(JSONObject p, String name) {
        String value = p.getString(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(2, "缺少 " + name);
        }
        return value;
    }
}
