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
 * Handlers for the travel companions, praise, comments on invitations and chat alerts (part 10).
 * They keep in memory the comments sent, the views counted, the follows, the praise given, the
 * contacts viewed and the chat SMS alerts asked for. Viewing a contact costs 30 coins (乐币): the
 * user u1001 starts with 100, everybody else with none. Group memberships are kept with the follows.
 */
final class CompanionHandlers {
    static final int CONTACT_PRICE = 30;
    static final Map<String, Integer> coins = new HashMap<>();
    static final Map<String, List<JSONObject>> reviews = new HashMap<>();
    static final Map<String, Integer> viewCounts = new HashMap<>();
    static final Set<String> follows = new HashSet<>();
    static final Map<String, Integer> praises = new HashMap<>();
    static final List<JSONObject> smsAlerts = new ArrayList<>();
    static final List<JSONObject> published = new ArrayList<>();
    static final Map<String, String> remarks = new HashMap<>();
    static final Set<String> deleted = new HashSet<>();
    /** Praise given: from, to, type and day (u2001 sent u1001 flowers to start with). */
    static final List<JSONObject> praiseLog = new ArrayList<>();
    private static int reviewIds;

    private CompanionHandlers() {
    }

    static synchronized void reset() {
        coins.clear();
        coins.put("u1001", 100);
        reviews.clear();
        viewCounts.clear();
        follows.clear();
        praises.clear();
        smsAlerts.clear();
        published.clear();
        remarks.clear();
        deleted.clear();
        praiseLog.clear();
        praiseLog.add(praiseRecord("u2001", "u1001", 2));
    }

    private static JSONObject praiseRecord(String from, String to, int type) {
        JSONObject record = new JSONObject(true);
        record.put("from", from);
        record.put("to", to);
        record.put("praiseType", type);
        record.put("praiseDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return record;
    }

    private static JSONObject summary(String userId) {
        JSONObject user = new JSONObject(true);
        user.put("userId", userId);
        user.put("userName", "u2001".equals(userId) ? "小美" : "u2002".equals(userId) ? "阿强" : userId);
        return user;
    }

    private static JSONObject province(String id, String name) {
        JSONObject province = new JSONObject(true);
        province.put("provinceId", id);
        province.put("provinceName", name);
        return province;
    }

    private static JSONObject group(String id, String yxId, String name, String location, String user) {
        JSONObject group = new JSONObject(true);
        group.put("groupId", id);
        group.put("groupYXId", yxId);
        group.put("groupName", name);
        group.put("locationName", location);
        group.put("inGroup", follows.contains("group:" + user + ">" + id));
        return group;
    }

    static void register(StubServer server) {
        reset();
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
                user.put("userName", params.getString("userId"));
                review.put("user", user);
                review.put("name", params.getString("userId"));
                review.put("content", content);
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
        // the contact of a dating costs CONTACT_PRICE coins
        server.register("/api/TourDating/v1/ViewContact", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                String user = params.getString("myUserId");
                int have = coins.getOrDefault(user, 0);
                if (have < CONTACT_PRICE) {
                    throw new ApiError(1, "乐币不足");
                }
                coins.put(user, have - CONTACT_PRICE);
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
                JSONObject dating = new JSONObject(true);
                dating.put("tourDatingId", "d" + (4000 + published.size() + 1));
                dating.put("tourDatingContent", content);
                String pics = params.getString("picList");
                dating.put("tourDatingPic", pics == null ? "" : pics.split(",")[0]);
                dating.put("datingTimeDesc", params.getString("startTime") + "出发");
                dating.put("shareURL", server.getBaseUrl() + "/Travel_Invite_list/Detail?id=" + dating.getString("tourDatingId"));
                dating.put("accountId", params.getString("accountId"));
                dating.put("contactInformation", params.getString("contactInformation"));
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
            synchronized (CompanionHandlers.class) {
                JSONArray groups = new JSONArray();
                String user = params.getString("accountId");
                if ("34".equals(params.getString("provinceId"))) {
                    groups.add(group("g501", "yxg501", "黄山自由行群", "黄山", user));
                    groups.add(group("g502", "yxg502", "九华山同游群", "九华山", user));
                } else {
                    groups.add(group("g601", "yxg601", "西湖骑行群", "杭州", user));
                }
                return groups;
            }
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
        // a chat peer's details: u2001 and u2002 are u1001's friends (followed), with the remark
        // u1001 gave them ("黄山小美" for u2001 until changed)
        server.register("/api/UserCenter/v1/IMGetUserDetail", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                String friend = params.getString("friendId");
                boolean isFriend = "u2001".equals(friend) || "u2002".equals(friend);
                JSONObject detail = new JSONObject(true);
                detail.put("userId", friend);
                detail.put("userName", "u2001".equals(friend) ? "小美" : "u2002".equals(friend) ? "阿强" : friend);
                detail.put("userPhoto", server.getBaseUrl() + "/pic/spot.png");
                detail.put("userSex", "u2001".equals(friend) ? 2 : 1);
                String key = params.getString("accountId") + ">" + friend;
                detail.put("remark", remarks.containsKey(key) ? remarks.get(key) : "u2001".equals(friend) ? "黄山小美" : "");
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
                        record.put("user", summary(r.getString(got ? "from" : "to")));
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
        // the invitations of one user (otherUserId): those of the recommended list, less the deleted
        server.register("/api/TourDating/v1/ViewUserDating", (params, headers) -> {
            JSONArray items;
            try {
                String text = new String(java.nio.file.Files.readAllBytes(server.getDataDir()
                        .resolve("api/TourDating/v1/Recommend.json")), java.nio.charset.StandardCharsets.UTF_8)
                        .replace("${base}", server.getBaseUrl());
                items = com.alibaba.fastjson.JSON.parseObject(text).getJSONArray("datingItems");
            } catch (java.io.IOException e) {
                throw new ApiError(1, "no data");
            }
            JSONArray mine = new JSONArray();
            synchronized (CompanionHandlers.class) {
                for (int i = 0; i < items.size(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    if (item.getJSONObject("userSummary").getString("userId").equals(params.getString("otherUserId"))
                            && !deleted.contains(item.getString("id"))) {
                        mine.add(item);
                    }
                }
            }
            return mine;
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
        // SMS alert to a chat peer
        server.register("/api/TourData/v1/SendTourImSMS", (params, headers) -> {
            synchronized (CompanionHandlers.class) {
                smsAlerts.add(params);
                return true;
            }
        });
    }
}
