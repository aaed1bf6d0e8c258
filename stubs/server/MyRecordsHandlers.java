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
 * Handlers for "my comments", the photo album, the footprints, the retailer's income, each
 * account's messages (the prizes it won, 1001's of the data set), and the paged lists of
 * commissions and bound users (from the data files). Each server keeps its own comments, photos
 * and the places each account has been to in memory; account 1001 starts with a few comments and
 * two photos; a comment written on a spot or city page (ScenicHandlers' one record of it) is listed
 * and deleted as its writer's (目的地). The footprints
 * are the places of the data set's countries (api/UserCenter/v1/GetUserFootMapAddCountry.json: 日本,
 * 泰国, and 中国 with its cities 北京, 杭州 and 武汉) that an account has been to: u1001 and u2002
 * start with theirs (GetUserFootMapDetail.json, by account, with their reviews and travel days),
 * any other account with none; marking a city adds it, and a spot marked counts as its city; taking a
 * place off takes off every mark that counts it. A spot, city or country page (GetPlayLocalTourData)
 * tells the asking account whether it has been there, by the same rule, and commented on it.
 */
final class MyRecordsHandlers {
    private final List<JSONObject> comments = new ArrayList<>();
    private final Map<String, List<JSONObject>> photos = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> been = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<String, List<JSONObject>> messages = new ConcurrentHashMap<>();
    /** The messages each list has shown, "account>message id". */
    private final Set<String> read = ConcurrentHashMap.newKeySet();
    private final StubServer server;

    private MyRecordsHandlers(StubServer server) {
        this.server = server;
        // comType: 100 目的地, 5 必玩, 1 听听, 20 约游; an hour apart, newest first
        long now = System.currentTimeMillis();
        addComment("1001", 100, "101", "西湖", "断桥的雪景很美", null, now);
        addComment("1001", 5, "pr2", "三潭印月", "人多，建议早去", null, now - 3600_000L);
        addComment("1001", 1, "501", "断桥残雪的故事", "很好听", null, now - 2 * 3600_000L);
        addComment("1001", 20, "d3001", "一起去黄山看日出", "我也想去", "小美", now - 3 * 3600_000L);
        addPhoto("1001", server.getBaseUrl() + "/pic/spot.png");
        addPhoto("1001", server.getBaseUrl() + "/pic/ad.png");
    }

    static void register(StubServer server) {
        MyRecordsHandlers h = new MyRecordsHandlers(server);
        server.register("/api/Comments/v1/GetMyComment", (p, headers) -> h.myComments(p));
        server.register("/api/Comments/v1/Delete", (p, headers) -> h.deleteComment(p));
        // a spot or city page says whether the asking account has been there and commented on it
        Handler page = server.handler("/api/TourData/v1/GetPlayLocalTourData");
        server.register("/api/TourData/v1/GetPlayLocalTourData", (p, headers) -> {
            JSONObject answer = (JSONObject) page.handle(p, headers);
            if (p.getString("accountId") != null) {
                answer.getJSONObject("TourDate").put("Footprint", h.been(p.getString("accountId"), h.place(p.getIntValue("id"))));
                answer.getJSONObject("TourDate").put("IsReview", h.commented(p.getString("accountId"), p.getString("id")));
            }
            return answer;
        });
        server.register("/api/UserCenter/v1/GetPhotoList", (p, headers) -> h.photoList(p.getString("accId")));
        server.register("/api/UserCenter/v1/AddPhoto", (p, headers) -> h.addPhotos(p));
        server.register("/api/UserCenter/v1/DeletePhoto", (p, headers) -> h.deletePhotos(p));
        server.register("/api/UserCenter/v1/GetUserFootMapAddCity", (p, headers) -> h.addCityList(p));
        server.register("/api/UserCenter/v1/GetUserFootMapAddCountry", (p, headers) -> h.addCountryList(p));
        server.register("/api/UserCenter/v1/GetUserFootMapDetail", (p, headers) -> h.footDetail(p));
        server.register("/api/UserCenter/v1/GetUserFootMap", (p, headers) -> h.footMap(p));
        // the spots of an account's footprints (u1001's of the data set), of one scale type (0 any), a page from 1
        server.register("/api/UserCenter/v1/GetUserFootMapList", (p, headers) -> {
            JSONObject all = (JSONObject) data(server, "api/UserCenter/v1/GetUserFootMapList.json");
            String account = required(p, "accountId");
            JSONArray found = new JSONArray();
            for (Object spot : account.startsWith("@") || !all.containsKey(account) ? new JSONArray() : all.getJSONArray(account)) {
                if (p.getIntValue("type") == 0 || p.getIntValue("type") == ((JSONObject) spot).getIntValue("scaleType")) {
                    found.add(spot);
                }
            }
            return page(found, Math.max(1, p.getIntValue("pageIndex")) - 1, p.getIntValue("pageSize") > 0 ? p.getIntValue("pageSize") : found.size());
        });
        // paged lists: only the asked page (system messages count pages from 1, the retailer's
        // lists from 0); bound users sorted as asked. An account's messages are the prizes it won,
        // newest first, then its own of the data set (1001's)
        server.register("/api/UserCenter/v2/GetUserMessageList", (p, headers) -> {
            String account = required(p, "accountId");
            JSONObject all = (JSONObject) data(server, "api/UserCenter/v2/GetUserMessageList.json");
            JSONArray list = new JSONArray(new ArrayList<>(h.messages.getOrDefault(account, new ArrayList<>())));
            list.addAll(account.startsWith("@") || !all.containsKey(account) ? new JSONArray() : all.getJSONArray(account));
            // a message a list has shown its account is read from then on (the unread count's own
            // look, "@count", shows none)
            list.replaceAll(m -> h.read.contains(account + ">" + ((JSONObject) m).getString("Id"))
                    ? ((JSONObject) m).clone().fluentPut("IsRead", true) : m);
            JSONArray shown = page(list, p.getIntValue("pageIndex") - 1, p.getIntValue("pageSize"));
            if (!p.containsKey("@count")) {
                shown.forEach(m -> h.read.add(account + ">" + ((JSONObject) m).getString("Id")));
            }
            return shown;
        });
        server.register("/api/Message/v1/SendLotteryMessage", (p, headers) -> h.prizeMessage(p));
        // an activity's latest winners (GetLastestTenLottey): the prizes given here (its prize messages), newest first, then the data set's line
        server.register("/api/Activity/v1/GetLastestTenLottey", (p, headers) -> h.latestWinners(p));
        // 查看活动 (a prize message's 获奖名单, GameInfoActivity): the activity's page
        server.registerPage("/webpage/activity/redirect.htm", h::activityPage);
        // the retailer's figures, commissions and bound users are the account's (u1001's of the data
        // set); any other account is a retailer with none yet
        server.register("/api/Retailer/v1/GetRetailerInfo", (p, headers) -> {
            JSONObject all = (JSONObject) data(server, "api/Retailer/v1/GetRetailerInfo.json");
            String account = required(p, "accountId");
            if (!account.startsWith("@") && all.containsKey(account)) {
                return all.getJSONObject(account);
            }
            JSONObject info = all.getJSONObject("u1001");
            for (String figure : new String[]{"balance", "cash", "pendAmount", "totalAmount"}) {
                info.put(figure, "0.00");
            }
            info.put("cashBackOrderCount", "0");
            info.put("noCashBackOrderCount", "0");
            return info;
        });
        // the commissions of a status (0 any) and month (none: every month)
        server.register("/api/Retailer/v1/RetailerCommissionDetail", (p, headers) -> {
            JSONObject answer = mine(server, "api/Retailer/v1/RetailerCommissionDetail.json", required(p, "AccId"));
            String month = p.getIntValue("year") > 0 ? String.format("%d-%02d", p.getIntValue("year"), p.getIntValue("month")) : "";
            JSONArray found = new JSONArray();
            for (Object o : answer.getJSONArray("items")) {
                JSONObject item = (JSONObject) o;
                if ((p.getIntValue("Status") == 0 || p.getIntValue("Status") == item.getIntValue("status")) && item.getString("createtime").startsWith(month)) {
                    found.add(item);
                }
            }
            answer.put("items", page(found, p.getIntValue("PageIndex"), p.getIntValue("PageSize")));
            return answer;
        });
        server.register("/api/Retailer/v1/SeachRetailerUseCode", (p, headers) -> {
            JSONObject answer = mine(server, "api/Retailer/v1/SeachRetailerUseCode.json", required(p, "AccId"));
            // with those who bound one of the account's codes
            List<Object> users = new ArrayList<>(answer.getJSONArray("items"));
            users.addAll(IncomeGuideHandlers.binders(p.getString("AccId")));
            answer.put("total", users.size());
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
        // the income details of a month (the call names no account): the rows of that month
        server.register("/api/Retailer/v1/GetRetailerDetailList", (p, headers) -> {
            JSONObject answer = (JSONObject) data(server, "api/Retailer/v1/GetRetailerDetailList.json");
            answer.getJSONArray("Details").removeIf(d -> {
                java.time.LocalDate day = java.time.Instant.ofEpochMilli(((JSONObject) d).getLongValue("TimeStamp"))
                        .atZone(java.time.ZoneId.of("Asia/Shanghai")).toLocalDate();
                return day.getYear() != p.getIntValue("year") || day.getMonthValue() != p.getIntValue("month");
            });
            return answer;
        });
        server.register("/api/TourData/v1/ClickFootPrint", (p, headers) -> h.clickFootPrint(p));
        server.register("/api/UserCenter/v1/GetUserFootMapStatistic", (p, headers) -> h.footStatistic(p));
    }

    /** Whether the account commented on the place (目的地). */
    private synchronized boolean commented(String account, String place) {
        return comments.stream().anyMatch(c -> account.equals(c.getString("accountId")) && "100".equals(c.getString("comType")) && place.equals(c.getString("foreignId")))
                || placeComments().entrySet().stream().anyMatch(e -> place.equals(String.valueOf(e.getKey())) && e.getValue().stream().anyMatch(r -> account.equals(r.getString("accountId"))));
    }

    /** The comments on spot and city pages, by place id: ScenicHandlers' store, each with its writer's accountId. */
    @SuppressWarnings("unchecked")
    private static Map<Integer, List<JSONObject>> placeComments() {
        return (Map<Integer, List<JSONObject>>) System.getProperties().get("stub.scenic.comments");
    }

    private synchronized void addComment(String account, int comType, String foreignId, String foreignCon, String content, String replyTo, long time) {
        JSONObject c = new JSONObject(true);
        c.put("id", "c" + nextId.getAndIncrement());
        c.put("accountId", account);
        c.put("comType", String.valueOf(comType));
        c.put("foreignId", foreignId);
        c.put("foreignCon", foreignCon);
        c.put("reviewCon", content);
        c.put("time", String.valueOf(time));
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
        }
        // the comments on places (目的地, 100), with the place's name
        if (comType == 0 || comType == 100) {
            for (Map.Entry<Integer, List<JSONObject>> e : placeComments().entrySet()) {
                for (JSONObject r : e.getValue()) {
                    if (account.equals(r.getString("accountId"))) {
                        JSONObject c = new JSONObject(true);
                        c.put("id", r.getString("id"));
                        c.put("comType", "100");
                        c.put("foreignId", String.valueOf(e.getKey()));
                        c.put("foreignCon", placeName(String.valueOf(e.getKey())));
                        c.put("reviewCon", r.getString("content"));
                        c.put("time", String.valueOf(r.getDate("createTime").getTime()));
                        mine.add(c);
                    }
                }
            }
        }
        for (JSONObject c : comments) {
            if (account.equals(c.getString("accountId")) && (comType == 0 || String.valueOf(comType).equals(c.getString("comType")))) {
                mine.add(c);
            }
        }
        // newest first
        mine.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i >= 0 && i < mine.size() && i < index * size; i++) {
            JSONObject c = mine.get(i).clone();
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
        for (List<JSONObject> list : placeComments().values()) {
            if (list.removeIf(r -> id.equals(r.getString("id")))) {
                return true;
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

    /** The countries of the data set, each with its cities (letter, id, name, lat, lng). */
    private JSONArray countries() {
        return (JSONArray) data(server, "api/UserCenter/v1/GetUserFootMapAddCountry.json");
    }

    /** The data set's footprints of an account (its reviews by place, its travel figures), or null. */
    private JSONObject footprints(String account) {
        JSONObject all = (JSONObject) data(server, "api/UserCenter/v1/GetUserFootMapDetail.json");
        return account == null || account.startsWith("@") ? null : all.getJSONObject(account);
    }

    /** The places the account has been to: the data set's, then as marked. */
    private Set<Integer> places(String account) {
        return been.computeIfAbsent(account == null ? "" : account, k -> {
            Set<Integer> ids = ConcurrentHashMap.newKeySet();
            JSONObject mine = footprints(k);
            if (mine != null) {
                for (String id : mine.getJSONObject("places").keySet()) {
                    ids.add(Integer.valueOf(id));
                }
            }
            return ids;
        });
    }

    /** The cities of a country grouped by first letter, each with whether the account has been there. */
    private JSONObject addCityList(JSONObject p) {
        String account = required(p, "accountId");
        JSONObject groups = new JSONObject(true);
        for (Object o : countries()) {
            JSONObject country = (JSONObject) o;
            if (country.getIntValue("locationId") == p.getIntValue("parentId")) {
                for (Object city : country.getJSONArray("cities")) {
                    JSONObject c = new JSONObject(true);
                    c.put("locationId", ((JSONObject) city).getIntValue("locationId"));
                    c.put("locationName", ((JSONObject) city).getString("locationName"));
                    c.put("isBeen", been(account, (JSONObject) city));
                    ((JSONArray) groups.computeIfAbsent(((JSONObject) city).getString("letter"), k -> new JSONArray())).add(c);
                }
            }
        }
        return groups;
    }

    /** isTrue marks the place (dataid) as been to, false takes off every mark that counts it (been()). */
    private Object clickFootPrint(JSONObject p) {
        Set<Integer> marked = places(required(p, "accId"));
        int place = Integer.parseInt(required(p, "dataid"));
        if (p.getBooleanValue("isTrue")) {
            marked.add(place);
        } else {
            JSONObject off = place(place);
            JSONObject spots = spots();
            marked.removeIf(m -> counts(m, off, spots));
        }
        return true;
    }

    /** A place for been(): a country of the data set, with its cities, else a city or spot by its id. */
    private JSONObject place(int id) {
        for (Object country : countries()) {
            if (((JSONObject) country).getIntValue("locationId") == id) {
                return (JSONObject) country;
            }
        }
        return new JSONObject().fluentPut("locationId", id);
    }

    /** The countries, each with whether the account has been there and its latest review there. */
    private JSONArray addCountryList(JSONObject p) {
        String account = required(p, "accountId");
        JSONObject reviews = footprints(account) == null ? new JSONObject() : footprints(account).getJSONObject("places");
        JSONArray out = new JSONArray();
        for (Object o : countries()) {
            JSONObject country = (JSONObject) o;
            JSONObject c = new JSONObject(true);
            c.put("locationId", country.getIntValue("locationId"));
            c.put("locationName", country.getString("locationName"));
            c.put("cover", country.getString("cover"));
            c.put("isBeen", been(account, country));
            c.put("lastReview", "你还未评论");
            for (JSONObject city : cities(country, account)) {
                if (reviews.containsKey(city.getString("locationId"))) {
                    c.put("lastReview", reviews.getString(city.getString("locationId")));
                }
            }
            out.add(c);
        }
        return out;
    }

    /** Whether the account has been to a country, city or spot: one of its marks counts it. */
    private boolean been(String account, JSONObject place) {
        JSONObject spots = spots();
        return places(account).stream().anyMatch(m -> counts(m, place, spots));
    }

    /** The data set's spots by id (GetJingDian). */
    private JSONObject spots() {
        return (JSONObject) data(server, "api/TourData/v2/GetJingDian.json");
    }

    /** Whether a mark counts a place: the place itself, one of its spots (GetJingDian's ParentId) or, a country, one of its cities. */
    private boolean counts(int mark, JSONObject place, JSONObject spots) {
        int id = place.getIntValue("locationId");
        return mark == id || spots.containsKey(String.valueOf(mark))
                && spots.getJSONObject(String.valueOf(mark)).getJSONObject("PointTourData").getIntValue("ParentId") == id
                || place.containsKey("cities") && place.getJSONArray("cities").stream().anyMatch(c -> counts(mark, (JSONObject) c, spots));
    }

    /** The cities of a country the account has been to. */
    private List<JSONObject> cities(JSONObject country, String account) {
        List<JSONObject> cities = new ArrayList<>();
        for (Object city : country.getJSONArray("cities")) {
            if (been(account, (JSONObject) city)) {
                cities.add((JSONObject) city);
            }
        }
        return cities;
    }

    /** The account's places grouped by "country,id", in the data set's order, with its reviews. */
    private JSONObject footDetail(JSONObject p) {
        String account = p.getString("accountId");
        JSONObject reviews = footprints(account) == null ? new JSONObject() : footprints(account).getJSONObject("places");
        JSONObject groups = new JSONObject(true);
        for (Object o : countries()) {
            JSONObject country = (JSONObject) o;
            JSONArray list = new JSONArray();
            for (JSONObject city : cities(country, account)) {
                JSONObject place = new JSONObject(true);
                place.put("locationId", city.getIntValue("locationId"));
                place.put("locationName", city.getString("locationName"));
                place.put("cover", server.getBaseUrl() + "/pic/spot.png");
                place.put("lastReview", reviews.getString(city.getString("locationId")) == null ? "" : reviews.getString(city.getString("locationId")));
                list.add(place);
            }
            if (been(account, country)) {
                groups.put(country.getString("locationName") + "," + country.getIntValue("locationId"), list);
            }
        }
        return groups;
    }

    /** A map point: a country or city with its count. */
    private static JSONObject point(JSONObject place, int count) {
        JSONObject point = new JSONObject(true);
        point.put("name", place.getString("locationName"));
        point.put("lat", place.getDoubleValue("lat"));
        point.put("lng", place.getDoubleValue("lng"));
        point.put("childCount", count);
        return point;
    }

    /** The footprint map: the countries the account has been to with their counts, and their cities. */
    private JSONObject footMap(JSONObject p) {
        JSONObject answer = new JSONObject(true);
        JSONArray cities = new JSONArray();
        answer.put("countryInfo", countryInfo(p.getString("accountId"), cities));
        answer.put("cityInfo", cities);
        return answer;
    }

    private JSONArray countryInfo(String account, JSONArray cities) {
        JSONArray info = new JSONArray();
        for (Object o : countries()) {
            List<JSONObject> been = cities((JSONObject) o, account);
            if (been(account, (JSONObject) o)) {
                info.add(point((JSONObject) o, been.size()));
                for (JSONObject city : been) {
                    cities.add(point(city, 1));
                }
            }
        }
        return info;
    }

    /** The name of a place: a city or spot page's (GetPlayLocalTourData), else a spot's (GetJingDian), else none. */
    private String placeName(String id) {
        JSONObject pages = (JSONObject) data(server, "api/TourData/v1/GetPlayLocalTourData.json");
        JSONObject spots = spots();
        return id == null || id.startsWith("@") ? "" : pages.containsKey(id) ? pages.getJSONObject(id).getJSONObject("TourDate").getString("Name")
                : spots.containsKey(id) ? spots.getJSONObject(id).getJSONObject("PointTourData").getString("Name") : "";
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

    /** The footprint counts of the account: its countries and cities, and its travel figures. */
    private Object footStatistic(JSONObject p) {
        JSONObject mine = footprints(p.getString("accountId"));
        JSONArray cities = new JSONArray();
        JSONObject answer = new JSONObject(true);
        JSONArray countries = countryInfo(p.getString("accountId"), cities);
        answer.put("countryCount", countries.size());
        answer.put("cityCount", cities.size());
        for (String figure : new String[]{"pointCount", "travelDay", "travelYear"}) {
            answer.put(figure, mine == null ? 0 : mine.getIntValue(figure));
        }
        answer.put("countryInfo", countries);
        return answer;
    }

    /** A prize won (SendLotteryMessage: accId, aId, prizeItemId) becomes a message of the winner's, claimed from it; an unknown prize is an error. */
    private Object prizeMessage(JSONObject p) {
        String account = required(p, "accId");
        JSONObject prize = given(p.getString("prizeItemId"));
        if (prize == null) {
            throw new ApiError(1, "奖品不存在");
        }
        JSONObject additional = new JSONObject(true);
        additional.put("aid", p.getString("aId"));
        additional.put("prizeItemId", prize.getString("PrizeItemId"));
        additional.put("prizeItemType", "2");
        additional.put("prizeType", prize.getString("PrizeType"));
        JSONObject message = new JSONObject(true);
        message.put("Id", "m" + nextId.getAndIncrement());
        message.put("Type", 1);
        message.put("Title", "恭喜中奖");
        message.put("Content", "你在活动中获得" + prize.getString("Title"));
        message.put("CreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        message.put("IsRead", false);
        message.put("Additional", additional.toJSONString());
        messages.computeIfAbsent(account, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, message);
        return true;
    }

    /** A prize the games give (the race's, the hunt's, the arena's) by its id, or null. */
    private JSONObject given(String id) {
        JSONObject prize = null;
        for (String file : new String[]{"api/RaceActivity/v1/RaceActivityPrize.json", "api/BootyActivity/v1/Lottery.json", "api/TalentArena/v1/TalentArenaPrize.json"}) {
            prize = prize != null ? prize : prize(data(server, file), id);
        }
        return prize;
    }

    /** "恭喜<nickname>获得<prize>" for each prize of the activity given here, newest first, then the data set's line; ten at most. */
    private String latestWinners(JSONObject p) {
        String aid = required(p, "activityId");
        java.util.TreeMap<Integer, String> won = new java.util.TreeMap<>(Collections.reverseOrder());
        messages.forEach((account, list) -> list.forEach(m -> {
            JSONObject prize = JSON.parseObject(m.getString("Additional"));
            if (aid.equals(prize.getString("aid"))) {
                won.put(Integer.parseInt(m.getString("Id").substring(1)), "恭喜" + AccountHandlers.name(server, account) + "获得" + given(prize.getString("prizeItemId")).getString("Title"));
            }
        }));
        List<String> lines = new ArrayList<>(won.values());
        String seeded = (String) DataSet.pick(data(server, "api/Activity/v1/GetLastestTenLottey.json"), p);
        if (!seeded.isEmpty()) {
            lines.add(seeded);
        }
        return String.join("，", lines.subList(0, Math.min(10, lines.size())));
    }

    /**
     * The page of an activity (query aid=<id>&type=...) with its name (GetActivity.json): type 1 its
     * rules (Summary) and prizes (Prize), else (type 2) its winners, the data set's
     * (GetLeftCountAndPrizePerson.json) and the accounts its prize messages went to (1001's of the
     * data set, then those won here); an unknown activity has none (404).
     */
    private String activityPage(String query) {
        String aid = query.replaceAll(".*\\baid=(\\w+).*", "$1");
        JSONObject found = null;
        for (Object game : DataSet.all((JSONObject) data(server, "api/Activity/v1/GetActivity.json"))) {
            JSONObject activity = ((JSONObject) game).getJSONObject("Data");
            found = aid.equals(activity.getJSONObject("BaseInfo").getString("Id")) ? activity : found;
        }
        // an arena inside an activity: its details' baseInfo with its prizes (r)
        for (Object arena : ((JSONObject) data(server, "api/TalentArena/v1/TalentArenaDetail.json")).values()) {
            JSONObject info = arena instanceof JSONObject ? ((JSONObject) arena).getJSONObject("baseInfo") : null;
            if (info != null && aid.equals(info.getString("Id"))) {
                found = new JSONObject();
                found.put("BaseInfo", info);
                found.put("Prize", ((JSONObject) arena).getJSONArray("r"));
            }
        }
        if (found == null) {
            return null;
        }
        String name = found.getJSONObject("BaseInfo").getString("Title");
        if ("1".equals(query.replaceAll(".*\\btype=(\\w+).*", "$1"))) {
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>活动详情</title></head><body><h3>")
                    .append(name).append("</h3><p>活动规则</p><p>").append(found.getJSONObject("BaseInfo").getString("Summary"))
                    .append("</p><p>活动奖品</p><ul>");
            for (Object prize : found.getJSONArray("Prize")) {
                page.append("<li>").append(((JSONObject) prize).getString("Name")).append("：")
                        .append(((JSONObject) prize).getString("Descript")).append("</li>");
            }
            return page.append("</ul></body></html>").toString();
        }
        List<String> winners = new ArrayList<>();
        JSONObject persons = (JSONObject) data(server, "api/BootyActivity/v1/GetLeftCountAndPrizePerson.json");
        for (Object person : persons.containsKey(aid) ? persons.getJSONObject(aid).getJSONArray("PrizePerson") : new JSONArray()) {
            winners.add(((JSONObject) person).getString("Name"));
        }
        JSONObject kept = (JSONObject) data(server, "api/UserCenter/v2/GetUserMessageList.json");
        kept.remove("@by");
        kept.forEach((account, list) -> winners(winners, account, (JSONArray) list, aid));
        messages.forEach((account, list) -> winners(winners, account, list, aid));
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>获奖名单</title></head><body><h3>")
                .append(name).append("</h3><p>获奖名单</p><ul>");
        winners.forEach(w -> page.append("<li>").append(w).append("</li>"));
        return page.append("</ul></body></html>").toString();
    }

    /** Adds the account's name to the winners once when one of its messages is a prize of the activity. */
    private void winners(List<String> winners, String account, List<?> messages, String aid) {
        for (Object m : messages) {
            JSONObject prize = JSON.parseObject(((JSONObject) m).getString("Additional"));
            if (prize != null && aid.equals(prize.getString("aid")) && !winners.contains(AccountHandlers.name(server, account))) {
                winners.add(AccountHandlers.name(server, account));
            }
        }
    }

    /** The prize of the id in a data file (a prize, or lists or entries of them), or null. */
    private static JSONObject prize(Object data, String id) {
        if (data instanceof JSONObject && id != null && id.equals(((JSONObject) data).getString("PrizeItemId"))) {
            return (JSONObject) data;
        }
        JSONObject found = null;
        for (Object o : data instanceof JSONObject ? ((JSONObject) data).values() : data instanceof JSONArray ? (JSONArray) data : new JSONArray()) {
            found = found != null ? found : prize(o, id);
        }
        return found;
    }

    /** The account's entry of a data file keyed by account, or the entry's form with no items. */
    private static JSONObject mine(StubServer server, String file, String account) {
        JSONObject all = (JSONObject) data(server, file);
        if (!account.startsWith("@") && all.containsKey(account)) {
            return all.getJSONObject(account);
        }
        JSONObject none = all.getJSONObject("u1001");
        none.put("items", new JSONArray());
        if (none.containsKey("total")) {
            none.put("total", 0);
        }
        return none;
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
