package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handlers for the travel companions, praise, comments on invitations and chat alerts.
 * They keep in memory the comments sent, the views counted, the follows, the praise given, the
 * contacts bought and the chat SMS alerts asked for. Viewing a contact costs 30 乐币 once (the
 * invitation's detail shows it to its buyer from then on), an invitation's 附近 200 and a flower or a kiss its points, of the
 * account's one 乐币 balance (GameHandlers.POINTS): u1001 starts with 100, u2002 with 300, everybody else
 * with GameHandlers.START_POINTS. Group memberships are kept with the
 * follows. The invitations published are read back by the lists, 我的约游, the details and the
 * zones; friends and groups are each user's own.
 */
final class CompanionHandlers {
    static final int CONTACT_PRICE = 30;
    static final int NEAR_PRICE = 200;
    static final Map<String, List<JSONObject>> reviews = new HashMap<>();
    static final Map<String, Integer> viewCounts = new HashMap<>();
    static final Set<String> follows = new HashSet<>();
    static final Map<String, Integer> praises = new HashMap<>();
    static final List<JSONObject> smsAlerts = new ArrayList<>();
    static final List<JSONObject> published = new ArrayList<>();
    static final Map<String, String> remarks = new HashMap<>();
    static final Set<String> deleted = new HashSet<>();
    /** The contacts bought: buyer and invitation ("u1001>d3001"). */
    static final Set<String> contactsBought = new HashSet<>();
    /** The IM groups one may join: id and name (the IM id is "yx" and the id). */
    static final String[][] GROUPS = {{"g501", "黄山自由行群"}, {"g502", "九华山同游群"}, {"g601", "西湖骑行群"}};
    /** Praise given: from, to, type and day (u2001 sent u1001 flowers to start with). */
    static final List<JSONObject> praiseLog = new ArrayList<>();
    private static int reviewIds;

    private CompanionHandlers() {
    }

    /** A user's album as a zone shows it: the links of its photos (GetPhotoList's). */
    static JSONArray album(StubServer server, String user) {
        JSONObject asked = new JSONObject();
        asked.put("accId", user);
        JSONArray pics = new JSONArray();
        for (Object photo : (JSONArray) server.handler("/api/UserCenter/v1/GetPhotoList").handle(asked, null)) {
            pics.add(((JSONObject) photo).getString("url"));
        }
        return pics;
    }

    static synchronized void reset() {
        GameHandlers.POINTS.put("u1001", 100);
        reviews.clear();
        viewCounts.clear();
        follows.clear();
        praises.clear();
        smsAlerts.clear();
        published.clear();
        remarks.clear();
        deleted.clear();
        contactsBought.clear();
        praiseLog.clear();
        praiseLog.add(praiseRecord("u2001", "u1001", 2));
        praises.put("u1001", 1);
    }

    private static JSONObject praiseRecord(String from, String to, int type) {
        JSONObject record = new JSONObject(true);
        record.put("from", from);
        record.put("to", to);
        record.put("praiseType", type);
        record.put("praiseDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return record;
    }

    private static JSONObject summary(StubServer server, String userId) {
        JSONObject user = new JSONObject(true);
        user.put("userId", userId);
        user.put("userName", AccountHandlers.name(server, userId));
        return user;
    }

    private static JSONObject province(String id, String name) {
        JSONObject province = new JSONObject(true);
        province.put("provinceId", id);
        province.put("provinceName", name);
        return province;
    }

    /** a file of the data set, with ${base} filled in */
    static String text(StubServer server, String file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(server.getDataDir().resolve(file)),
                    java.nio.charset.StandardCharsets.UTF_8).replace("${base}", server.getBaseUrl());
        } catch (java.io.IOException e) {
            throw new ApiError(1, "no data");
        }
    }

    /** every invitation in the form the lists read: those published (newest first), then the data set's, less the deleted */
    static List<JSONObject> datingItems(StubServer server) {
        JSONArray data = com.alibaba.fastjson.JSON.parseObject(text(server, "api/TourDating/v1/Recommend.json")).getJSONArray("datingItems");
        List<JSONObject> all = new ArrayList<>();
        synchronized (CompanionHandlers.class) {
            for (int i = published.size() - 1; i >= 0; i--) {
                all.add(item(server, published.get(i)));
            }
            for (int i = 0; i < data.size(); i++) {
                all.add(data.getJSONObject(i));
            }
            all.removeIf(item -> deleted.contains(item.getString("id")));
        }
        return all;
    }

    /** a published invitation as a list item */
    private static JSONObject item(StubServer server, JSONObject dating) {
        JSONObject item = new JSONObject(true);
        String id = dating.getString("tourDatingId");
        item.put("id", id);
        item.put("datingType", 1);
        item.put("datingTimeDesc", dating.getString("datingTimeDesc"));
        item.put("datingContent", dating.getString("tourDatingContent"));
        item.put("datingPublishDate", "刚刚");
        item.put("address", dating.getString("address"));
        item.put("conmentCount", reviews.getOrDefault(id, new ArrayList<>()).size());
        item.put("viewCount", viewCounts.getOrDefault(id, 0));
        item.put("nearVisible", dating.getBooleanValue("nearVisible"));
        item.put("expire", false);
        item.put("picList", dating.getJSONArray("picList"));
        item.put("userSummary", userDetail(server, dating.getString("accountId")));
        return item;
    }

    /** a published invitation's list item as a friend's dynamic (好友动态's entry), with the praise it got */
    private static JSONObject dynamic(StubServer server, JSONObject item) {
        JSONObject dynamic = new JSONObject(true);
        dynamic.put("dynamicId", "dy" + item.getString("id"));
        dynamic.put("type", 1);
        dynamic.put("title", item.getJSONObject("userSummary").getString("userName") + "发布了约伴");
        dynamic.put("releaseDate", item.getString("datingPublishDate"));
        dynamic.put("count", 0);
        dynamic.put("user", item.getJSONObject("userSummary"));
        dynamic.put("userPraise", new JSONArray());
        withPraise(server, dynamic);
        JSONObject dating = new JSONObject(true);
        for (String key : new String[]{"id", "datingType", "datingTimeDesc", "datingContent", "picList"}) {
            dating.put(key, item.get(key));
        }
        dynamic.put("item", dating);
        return dynamic;
    }

    /** a dynamic with the praise given here added to its count and userPraise (the praisers) */
    private static synchronized JSONObject withPraise(StubServer server, JSONObject dynamic) {
        dynamic.put("count", dynamic.getIntValue("count") + praises.getOrDefault(dynamic.getString("dynamicId"), 0));
        for (JSONObject r : praiseLog) {
            if (r.getString("to").equals(dynamic.getString("dynamicId"))) {
                dynamic.getJSONArray("userPraise").add(summary(server, r.getString("from")));
            }
        }
        return dynamic;
    }

    /** a user of the data set (the zone's, the invitations' and the nearby users) or an account; an unknown id is an error */
    static JSONObject userDetail(StubServer server, String userId) {
        JSONObject zone = com.alibaba.fastjson.JSON.parseObject(text(server, "api/TourDating/v1/Zone.json")).getJSONObject(userId);
        if (zone != null) {
            return praised(server, zone.getJSONObject("userDetailInfo"));
        }
        JSONArray users = com.alibaba.fastjson.JSON.parseObject(text(server, "api/TourDating/v1/Recommend.json")).getJSONArray("userSummary");
        users.addAll(com.alibaba.fastjson.JSON.parseArray(text(server, "api/IMGroup/v1/NearlyUser.json")));
        for (int i = 0; i < users.size(); i++) {
            if (users.getJSONObject(i).getString("userId").equals(userId)) {
                JSONObject user = users.getJSONObject(i);
                user.remove("lat");
                user.remove("lng");
                return praised(server, user);
            }
        }
        AccountHandlers.Account account = AccountHandlers.of(server).accountById(userId);
        if (account != null) {
            return praised(server, account.detail.clone());
        }
        synchronized (CompanionHandlers.class) {
            for (JSONObject d : published) {
                if (d.getString("accountId").equals(userId)) {
                    return praised(server, summary(server, userId));
                }
            }
        }
        throw new ApiError(1, "用户不存在");
    }

    /** the praise a user got (人气): the data set's figure (Zone.json's; none for an account) and the praise counted here */
    static int praiseCount(StubServer server, String userId) {
        JSONObject zone = com.alibaba.fastjson.JSON.parseObject(text(server, "api/TourDating/v1/Zone.json")).getJSONObject(userId);
        synchronized (CompanionHandlers.class) {
            return (zone == null ? 0 : zone.getJSONObject("userDetailInfo").getIntValue("praiseCount")) + praises.getOrDefault(userId, 0);
        }
    }

    private static JSONObject praised(StubServer server, JSONObject user) {
        user.put("praiseCount", praiseCount(server, user.getString("userId")));
        return user;
    }

    private static String contact(String datingId) {
        synchronized (CompanionHandlers.class) {
            for (JSONObject d : published) {
                if (d.getString("tourDatingId").equals(datingId)) {
                    return d.getString("contactInformation");
                }
            }
        }
        return "";
    }

    /** a place (lat, lng, address) near the request's: within 50 km where both have a position, else where its address names the region (any without one) */
    private static boolean near(JSONObject params, JSONObject place) {
        if (params.get("lat") != null && params.get("lng") != null && place.get("lat") != null && place.get("lng") != null) {
            return km(params.getDoubleValue("lat"), params.getDoubleValue("lng"), place.getDoubleValue("lat"), place.getDoubleValue("lng")) <= 50;
        }
        String region = params.getString("region");
        return region == null || region.isEmpty() || String.valueOf(place.getString("address")).contains(region);
    }

    private static double km(double lat, double lng, double toLat, double toLng) {
        return 6371 * Math.acos(Math.min(1, Math.sin(Math.toRadians(lat)) * Math.sin(Math.toRadians(toLat))
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(toLat)) * Math.cos(Math.toRadians(toLng - lng))));
    }

    /** the page (pageIndex from 1, pageSize) of a list */
    private static JSONArray page(List<Object> all, JSONObject params) {
        int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 20;
        int index = Math.max(1, params.getIntValue("pageIndex"));
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /**
     * The IM friends of a user: its own of the data set (api/UserCenter/v1/FriendList.json, by
     * account: u1001's), then the users it follows; a new account has none.
     */
    static JSONArray friends(StubServer server, String me) {
        JSONObject all = com.alibaba.fastjson.JSON.parseObject(text(server, "api/UserCenter/v1/FriendList.json"));
        JSONArray friends = me == null || me.startsWith("@") || !all.containsKey(me) ? new JSONArray() : all.getJSONArray(me);
        synchronized (CompanionHandlers.class) {
            for (String f : follows) {
                String friend = f.substring(f.indexOf('>') + 1);
                if (f.startsWith(me + ">") && friends.stream().noneMatch(o -> friend.equals(((JSONObject) o).getString("userId")))) {
                    JSONObject summary = userDetail(server, friend);
                    summary.put("remark", remarks.getOrDefault(me + ">" + friend, ""));
                    friends.add(summary);
                }
            }
        }
        return friends;
    }

    static void register(StubServer server) {
        reset();
        // for tests (they run in another class loader): the follows, the published and the deleted invitations
        System.getProperties().put("stub.companion.follows", follows);
        System.getProperties().put("stub.companion.published", published);
        System.getProperties().put("stub.companion.deleted", deleted);
        // TrystAdapter reads the new view count of a dating as an integer string
        server.register("/api/TourDating/v1/AddTourDatingViewCount", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                String id = params.getString("datingId");
                int count = viewCounts.getOrDefault(id, 0) + 1;
                viewCounts.put(id, count);
                return String.valueOf(count);
            }
        });
        // sendReview: a comment (or a reply to pid) on listenId
        server.register("/api/Comments/v1/ReleaseReview", (params, headers) -> {
            String content = params.getString("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiError(1, "评论内容不能为空");
            }
            synchronized (CompanionHandlers.class) {
                List<JSONObject> list = reviews.computeIfAbsent(params.getString("listenId"), k -> new ArrayList<>());
                JSONObject review = new JSONObject(true);
                review.put("reviewId", "r" + (++reviewIds));
                JSONObject user = new JSONObject(true);
                user.put("userId", params.getString("userId"));
                user.put("userName", AccountHandlers.name(server, params.getString("userId")));
                review.put("user", user);
                review.put("name", user.getString("userName"));
                review.put("content", content);
                review.put("type", params.getIntValue("type"));
                review.put("releaseTime", System.currentTimeMillis());
                review.put("releaseDate", new SimpleDateFormat("yy-MM-dd HH:mm").format(new Date()));
                String pid = params.getString("pid");
                if (pid != null) {
                    for (JSONObject r : list) {
                        if (pid.equals(r.getString("reviewId"))) {
                            review.put("replyReview", r);
                        }
                    }
                }
                list.add(0, review);
                return review.getString("reviewId");
            }
        });
        // getReviewList: newest first, a page of pageSize
        server.register("/api/Comments/v1/GetReviewList", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                List<JSONObject> list = reviews.getOrDefault(params.getString("listenId"), new ArrayList<>());
                int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 20;
                int index = Math.max(1, params.getIntValue("pageIndex"));
                JSONArray page = new JSONArray();
                for (int i = (index - 1) * size; i < Math.min(list.size(), index * size); i++) {
                    page.add(list.get(i));
                }
                JSONObject review = new JSONObject(true);
                review.put("reviewTotal", list.size());
                review.put("reviews", page);
                return review;
            }
        });
        // the contact of a dating costs CONTACT_PRICE 乐币, once: the buyer is kept
        server.register("/api/TourDating/v1/ViewContact", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                String bought = params.getString("myUserId") + ">" + params.getString("datingId");
                if (!contactsBought.contains(bought)) {
                    GameHandlers.spend(GameHandlers.POINTS, params.getString("myUserId"), CONTACT_PRICE);
                    contactsBought.add(bought);
                }
                return true;
            }
        });
        // follow (type 1) or unfollow (type 0) targetUserId
        server.register("/api/TourDating/v1/Attention", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                // "follow all" sends the ids joined by commas
                for (String target : String.valueOf(params.getString("targetUserId")).split(",")) {
                    String key = params.getString("myUserId") + ">" + target;
                    if (params.getIntValue("type") == 1) {
                        follows.add(key);
                    } else {
                        follows.remove(key);
                    }
                }
                return true;
            }
        });
        // praise of foreignId: the free praise (type 1) once a user, the others any time
        server.register("/api/TourDating/v1/GivePraiseNew", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                String key = params.getString("foreignId");
                String user = params.getString("accountId");
                if (params.getIntValue("praiseType") == 1 && follows.contains("praised:" + user + ">" + key)) {
                    throw new ApiError(1, "今天已经赞过了");
                }
                // a flower (2) or a kiss (3) costs the points GetSystemProperty names ("送鲜花\n10积分")
                int type = params.getIntValue("praiseType");
                if (type == 2 || type == 3) {
                    String tier = com.alibaba.fastjson.JSON.parseObject(text(server, "api/UserCenter/v1/GetSystemProperty.json"))
                            .getString(type == 2 ? "flowerPraise" : "kissPraise");
                    try {
                        GameHandlers.spend(GameHandlers.POINTS, user, Integer.parseInt(tier.replaceAll("\\D", "")));
                    } catch (ApiError e) {
                        throw new ApiError(1, "积分不足");
                    }
                }
                if (params.getIntValue("praiseType") == 1) {
                    follows.add("praised:" + user + ">" + key);
                }
                praises.merge(key, 1, Integer::sum);
                praiseLog.add(praiseRecord(user, key, params.getIntValue("praiseType")));
                return praises.get(key);
            }
        });
        // a new invitation: kept, and answered with the invitation as the share reads it (no group
        // is made for it, nobody has joined yet)
        server.register("/api/TourDating/v1/TourDatingPublish", (params, headers) -> {
            String content = params.getString("content");
            if (content == null || content.trim().length() < 5) {
                throw new ApiError(1, "约伴内容太短");
            }
            synchronized (CompanionHandlers.class) {
                // 附近 costs NEAR_PRICE 乐币; with too few nothing is published
                if (params.getIntValue("isNearVisible") == 1) {
                    GameHandlers.spend(GameHandlers.POINTS, params.getString("accountId"), NEAR_PRICE);
                }
                JSONObject dating = new JSONObject(true);
                dating.put("tourDatingId", "d" + (4000 + published.size() + 1));
                dating.put("tourDatingContent", content);
                String pics = params.getString("picList");
                dating.put("tourDatingPic", pics == null ? "" : pics.split(",")[0]);
                dating.put("datingTimeDesc", params.getString("startTime") + "出发");
                dating.put("shareURL", server.getBaseUrl() + "/Travel_Invite_list/Detail?id=" + dating.getString("tourDatingId"));
                dating.put("accountId", params.getString("accountId"));
                dating.put("contactInformation", params.getString("contactInformation"));
                dating.put("address", params.getString("address"));
                dating.put("lat", params.getDouble("lat"));
                dating.put("lng", params.getDouble("lng"));
                dating.put("nearVisible", params.getIntValue("isNearVisible") == 1);
                dating.put("picList", pics == null || pics.isEmpty() ? new JSONArray() : new JSONArray(new ArrayList<>(java.util.Arrays.asList(pics.split(",")))));
                published.add(dating);
                JSONObject bundle = new JSONObject(true);
                bundle.put("tourDating", dating);
                bundle.put("userSummary", new JSONArray());
                return bundle;
            }
        });
        // IM groups: provinces, the groups of a province (inGroup for the asking user), joining
        server.register("/api/IMGroup/v1/GetGroupProvince", (params, headers) -> {
            JSONArray provinces = new JSONArray();
            provinces.add(province("34", "安徽"));
            provinces.add(province("33", "浙江"));
            return provinces;
        });
        server.register("/api/IMGroup/v1/GetIMGroupList", (params, headers) -> {
            // the province's of the data set (api/IMGroup/v1/GetIMGroupList.json, by provinceId)
            JSONArray groups = (JSONArray) DataSet.pick(DataSet.read(server, "api/IMGroup/v1/GetIMGroupList.json"), params);
            synchronized (CompanionHandlers.class) {
                groups.forEach(g -> ((JSONObject) g).put("inGroup", follows.contains("group:" + params.getString("accountId") + ">" + ((JSONObject) g).getString("groupId"))));
            }
            return groups;
        });
        server.register("/api/IMGroup/v1/JoinGroup", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                follows.add("group:" + params.getString("accountId") + ">" + params.getString("groupId"));
                return true;
            }
        });
        // the remark a user gives a friend; IMGetUserDetail answers it afterwards
        server.register("/api/IMGroup/v1/SetUserRemark", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                remarks.put(params.getString("accountId") + ">" + params.getString("friendId"), params.getString("remark"));
                return true;
            }
        });
        // a chat peer's details: a friend of the asking account (its friend list's) with the remark
        // it gave (u1001's "黄山小美" for u2001 until changed)
        server.register("/api/UserCenter/v1/IMGetUserDetail", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                String friend = params.getString("friendId");
                JSONObject mine = null;
                for (Object f : friends(server, params.getString("accountId"))) {
                    mine = friend.equals(((JSONObject) f).getString("userId")) ? (JSONObject) f : mine;
                }
                boolean isFriend = mine != null;
                JSONObject detail = new JSONObject(true);
                detail.put("userId", friend);
                detail.put("userName", AccountHandlers.name(server, friend));
                detail.put("userPhoto", server.getBaseUrl() + "/pic/spot.png");
                detail.put("userSex", "u2001".equals(friend) ? 2 : 1);
                detail.put("remark", remarks.getOrDefault(params.getString("accountId") + ">" + friend, isFriend ? mine.getString("remark") : ""));
                JSONObject info = new JSONObject(true);
                info.put("IsAAboriginal", 0);
                info.put("RealName", "");
                info.put("IsZan", isFriend);
                info.put("UserDetail", detail);
                return info;
            }
        });
        // the praise a user got (type 1) or gave (type 2), newest first, with today's count
        server.register("/api/TourDating/v1/GetMyPraise", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                String user = params.getString("accountId");
                boolean got = params.getIntValue("type") == 1;
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                JSONArray records = new JSONArray();
                int todayCount = 0;
                for (int i = praiseLog.size() - 1; i >= 0; i--) {
                    JSONObject r = praiseLog.get(i);
                    if (user != null && user.equals(r.getString(got ? "to" : "from"))) {
                        JSONObject record = new JSONObject(true);
                        record.put("user", summary(server, r.getString(got ? "from" : "to")));
                        record.put("praiseType", r.getIntValue("praiseType"));
                        record.put("praiseDate", r.getString("praiseDate"));
                        records.add(record);
                        if (today.equals(r.getString("praiseDate"))) {
                            todayCount++;
                        }
                    }
                }
                int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 20;
                int index = Math.max(1, params.getIntValue("pageIndex"));
                JSONArray page = new JSONArray();
                for (int i = (index - 1) * size; i < Math.min(records.size(), index * size); i++) {
                    page.add(records.get(i));
                }
                JSONObject stats = new JSONObject(true);
                stats.put("totalPraise", records.size());
                stats.put("curDayPraise", todayCount);
                stats.put("zanData", page);
                return stats;
            }
        });
        // the invitations of one user (otherUserId): those published and those of the recommended
        // list, less the deleted
        server.register("/api/TourDating/v1/ViewUserDating", (params, headers) -> {
            JSONArray mine = new JSONArray();
            for (JSONObject item : datingItems(server)) {
                if (item.getJSONObject("userSummary").getString("userId").equals(params.getString("otherUserId"))) {
                    mine.add(item);
                }
            }
            return page(mine, params);
        });
        // the recommended and the nearby invitations: those published (the nearby list only those
        // visible nearby) before those of the data set, paged
        server.register("/api/TourDating/v1/Recommend", (params, headers) -> {
            JSONObject answer = com.alibaba.fastjson.JSON.parseObject(text(server, "api/TourDating/v1/Recommend.json"));
            answer.put("datingItems", page(new JSONArray(new ArrayList<>(datingItems(server))), params));
            return answer;
        });
        // the invitations of a region (景区约, 来客, the spot page's card): those whose address names
        // it, published ones first; no region names every one
        server.register("/api/TourDating/v1/VisiterList", (params, headers) -> {
            String region = params.getString("region");
            JSONArray found = new JSONArray();
            for (JSONObject item : datingItems(server)) {
                if (region == null || region.isEmpty() || String.valueOf(item.getString("address")).contains(region)) {
                    found.add(item);
                }
            }
            return page(found, params);
        });
        // the nearby invitations: those published visible nearby, then the data set's, near the request's place
        server.register("/api/TourDating/v1/Nearly", (params, headers) -> {
            List<Object> all = new ArrayList<>();
            synchronized (CompanionHandlers.class) {
                for (int i = published.size() - 1; i >= 0; i--) {
                    if (published.get(i).getBooleanValue("nearVisible") && !deleted.contains(published.get(i).getString("tourDatingId")) && near(params, published.get(i))) {
                        all.add(item(server, published.get(i)));
                    }
                }
            }
            for (Object d : com.alibaba.fastjson.JSON.parseArray(text(server, "api/TourDating/v1/Nearly.json"))) {
                if (near(params, (JSONObject) d)) {
                    all.add(d);
                }
            }
            return page(all, params);
        });
        // an invitation's detail: d3001 and d3002 are the data set's (api/TourDating/v2/Detail.json,
        // by id), the others are built from the lists on d3001's; its author's follow state and
        // 人气, and whether the asking user bought its contact, are answered as kept
        server.register("/api/TourDating/v2/Detail", (params, headers) -> {
            JSONObject all = com.alibaba.fastjson.JSON.parseObject(text(server, "api/TourDating/v2/Detail.json"));
            String id = params.getString("id");
            JSONObject answer = id == null || id.startsWith("@") ? null : all.getJSONObject(id);
            if (answer == null) {
                answer = all.getJSONObject("d3001");
                JSONObject item = null;
                for (JSONObject d : datingItems(server)) {
                    if (d.getString("id").equals(params.getString("id"))) {
                        item = d;
                    }
                }
                if (item == null) {
                    throw new ApiError(1, "约伴不存在");
                }
                JSONObject detail = answer.getJSONObject("datingDetail");
                detail.put("datingListItem", item);
                detail.put("userDetailInfo", userDetail(server, item.getJSONObject("userSummary").getString("userId")));
                detail.put("contactInformation", contact(item.getString("id")));
            }
            JSONObject author = answer.getJSONObject("datingDetail").getJSONObject("userDetailInfo");
            synchronized (CompanionHandlers.class) {
                author.put("isAttention", follows.contains(params.getString("accountId") + ">" + author.getString("userId")));
                author.put("praiseCount", praiseCount(server, author.getString("userId")));
                answer.getJSONObject("datingDetail").put("contactVisible", contactsBought.contains(params.getString("accountId") + ">" + id));
            }
            return answer;
        });
        // a user's zone: the data set's (api/TourDating/v1/Zone.json, by user), else the user, with
        // the user's latest invitation and album (GetPhotoList's); the follow is the asking user's,
        // the 人气 the counted one (praiseCount)
        server.register("/api/TourDating/v1/Zone", (params, headers) -> {
            String user = params.getString("otherUserId");
            JSONObject all = com.alibaba.fastjson.JSON.parseObject(text(server, "api/TourDating/v1/Zone.json"));
            JSONObject zone = user == null || user.startsWith("@") ? null : all.getJSONObject(user);
            if (zone == null) {
                zone = all.getJSONObject("u2001");
                zone.put("userDetailInfo", userDetail(server, user));
                zone.put("picList", album(server, user));
                zone.remove("datingListItem");
                for (JSONObject item : datingItems(server)) {
                    if (user.equals(item.getJSONObject("userSummary").getString("userId")) && !zone.containsKey("datingListItem")) {
                        zone.put("datingListItem", item);
                    }
                }
            }
            synchronized (CompanionHandlers.class) {
                boolean attend = follows.contains(params.getString("curUserId") + ">" + user);
                zone.put("attend", attend);
                zone.getJSONObject("userDetailInfo").put("isAttention", attend);
                zone.getJSONObject("userDetailInfo").put("praiseCount", praiseCount(server, user));
            }
            return zone;
        });
        // 明星榜: the users of the data set (the recommended and the nearby ones) and the accounts,
        // those of the sex asked, the most praised (praiseCount) first, paged; the follow is the
        // asking user's
        server.register("/api/TourDating/v1/RecommendStarList", (params, headers) -> {
            Set<String> ids = new java.util.LinkedHashSet<>();
            JSONArray users = com.alibaba.fastjson.JSON.parseObject(text(server, "api/TourDating/v1/Recommend.json")).getJSONArray("userSummary");
            users.addAll(com.alibaba.fastjson.JSON.parseArray(text(server, "api/IMGroup/v1/NearlyUser.json")));
            for (int i = 0; i < users.size(); i++) {
                ids.add(users.getJSONObject(i).getString("userId"));
            }
            for (AccountHandlers.Account account : AccountHandlers.of(server).accounts()) {
                ids.add(account.id);
            }
            List<JSONObject> stars = new ArrayList<>();
            for (String id : ids) {
                JSONObject user = userDetail(server, id);
                if (user.getIntValue("userSex") == params.getIntValue("sex")) {
                    synchronized (CompanionHandlers.class) {
                        user.put("isAttention", follows.contains(params.getString("accountId") + ">" + id));
                    }
                    stars.add(user);
                }
            }
            stars.sort((a, b) -> b.getIntValue("praiseCount") - a.getIntValue("praiseCount"));
            return page(new ArrayList<>(stars), params);
        });
        server.register("/api/UserCenter/v1/FriendList", (params, headers) -> friends(server, params.getString("accid")));
        // the friends' dynamics (好友动态): the invitations the account's friends (those it follows
        // too) published here, newest first, then those of the data set (api/UserCenter/v1/UserDynamicList.json)
        // whose author is one of the account's friends, paged from 1
        server.register("/api/UserCenter/v1/UserDynamicList", (params, headers) -> {
            JSONArray friends = friends(server, params.getString("accid"));
            List<Object> found = new ArrayList<>();
            synchronized (CompanionHandlers.class) {
                for (int i = published.size() - 1; i >= 0; i--) {
                    String author = published.get(i).getString("accountId");
                    if (!deleted.contains(published.get(i).getString("tourDatingId"))
                            && friends.stream().anyMatch(f -> author.equals(((JSONObject) f).getString("userId")))) {
                        found.add(dynamic(server, item(server, published.get(i))));
                    }
                }
            }
            for (Object d : com.alibaba.fastjson.JSON.parseArray(text(server, "api/UserCenter/v1/UserDynamicList.json"))) {
                String author = ((JSONObject) d).getJSONObject("user").getString("userId");
                if (friends.stream().anyMatch(f -> author.equals(((JSONObject) f).getString("userId")))) {
                    found.add(withPraise(server, (JSONObject) d));
                }
            }
            return page(found, params);
        });
        // the groups a user is in: its own of the data set (api/IMGroup/v1/GetMyGroupList.json, by
        // account: u1001's) and those joined
        server.register("/api/IMGroup/v1/GetMyGroupList", (params, headers) -> {
            String me = params.getString("accountId");
            JSONObject all = com.alibaba.fastjson.JSON.parseObject(text(server, "api/IMGroup/v1/GetMyGroupList.json"));
            JSONArray groups = me == null || me.startsWith("@") || !all.containsKey(me) ? new JSONArray() : all.getJSONArray(me);
            synchronized (CompanionHandlers.class) {
                for (String[] g : GROUPS) {
                    if (follows.contains("group:" + me + ">" + g[0]) && groups.stream().noneMatch(o -> g[0].equals(((JSONObject) o).getString("groupId")))) {
                        JSONObject group = new JSONObject(true);
                        group.put("groupId", g[0]);
                        group.put("groupYXId", "yx" + g[0]);
                        group.put("groupName", g[1]);
                        group.put("groupLogo", server.getBaseUrl() + "/pic/spot.png");
                        groups.add(group);
                    }
                }
            }
            return groups;
        });
        // not an app path: the names the IM server holds, as the app's server gives them (the NIM
        // stand-in asks): a group's by its IM id, else an account's nickname by its IM id (the id lower-cased, no dashes)
        server.register("/stub/nim/name", (params, headers) -> {
            for (String[] g : GROUPS) {
                if (("yx" + g[0]).equals(params.getString("id"))) {
                    return g[1];
                }
            }
            for (AccountHandlers.Account account : AccountHandlers.of(server).accounts()) {
                if (account.id.replace("-", "").equalsIgnoreCase(params.getString("id"))) {
                    return AccountHandlers.name(server, account.id);
                }
            }
            return params.getString("id");
        });
        // deleting one's own invitation: only the author (myaccid) may
        server.register("/api/TourDating/v1/DelDating", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                String id = params.getString("datingId");
                String owner = "d3001".equals(id) ? "u2001" : "d3002".equals(id) ? "u2002" : null;
                for (JSONObject d : published) {
                    if (d.getString("tourDatingId").equals(id)) {
                        owner = d.getString("accountId");
                    }
                }
                if (owner == null || !owner.equals(params.getString("myaccid"))) {
                    throw new ApiError(1, "只能删除自己发布的约伴");
                }
                deleted.add(id);
                return true;
            }
        });
        // 附近的人: the users of the data set (api/IMGroup/v1/NearlyUser.json) within 50 km of the
        // place asked for, nearest first with their distance (all of them when no place is given,
        // as when the device has no fix), without the asking user; paged, a short page ends it
        server.register("/api/IMGroup/v1/NearlyUser", (params, headers) -> {
            JSONArray users = com.alibaba.fastjson.JSON.parseArray(text(server, "api/IMGroup/v1/NearlyUser.json"));
            Double lat = params.getDouble("lat");
            Double lng = params.getDouble("lng");
            List<JSONObject> near = new ArrayList<>();
            for (int i = 0; i < users.size(); i++) {
                JSONObject user = users.getJSONObject(i);
                if (user.getString("userId").equals(params.getString("accountId"))) {
                    continue;
                }
                if (lat != null && lng != null) {
                    double km = km(lat, lng, user.getDoubleValue("lat"), user.getDoubleValue("lng"));
                    if (km > 50) {
                        continue;
                    }
                    user.put("km", km);
                    user.put("distance", String.format("%.1fkm", km));
                }
                user.put("isAttention", follows.contains(params.getString("accountId") + ">" + user.getString("userId")));
                near.add(user);
            }
            near.sort((a, b) -> Double.compare(a.getDoubleValue("km"), b.getDoubleValue("km")));
            int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 20;
            int index = Math.max(1, params.getIntValue("pageIndex"));
            JSONArray page = new JSONArray();
            for (int i = (index - 1) * size; i < Math.min(near.size(), index * size); i++) {
                near.get(i).remove("km");
                page.add(near.get(i));
            }
            return page;
        });
        // SMS alert to a chat peer
        server.register("/api/TourData/v1/SendTourImSMS", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                smsAlerts.add(params);
                return true;
            }
        });
    }
}
