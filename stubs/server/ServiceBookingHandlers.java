package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handlers for booking a local guide's service and what the order forms open: a
 * service's page (by line id) and a city's services of one kind, a ticket's 购买须知, and a
 * product's comments by tag with their red stars. The services are those the local people page
 * names (data/api/AboriginalHelp/V0/AboriginalHelpHomePage.json: W1 徒步向导, P1 接送机, of guide
 * A1 in 杭州); red stars given are kept in memory.
 */
public final class ServiceBookingHandlers {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * A service: lineId, accId, type, locationId, title, provider's name, price a day, package
     * titles ("|" between packages; each dearer by 100 than the one before), provider type.
     */
    private static final String[][] SERVICES = {
            {"W1", "A1", "2", "30", "西湖徒步一日游", "小西", "300", "西湖一日|西湖一日含午餐", "1"},
            {"P1", "A1", "0", "30", "萧山机场接送", "小西", "200", "五座轿车", "1"},
            {"C1", "A2", "1", "30", "西湖包车一日游", "西湖旅行社", "500", "五座轿车|七座商务车", "2"}};

    /** A ticket's 购买须知: commodity id, introduction, opening hours, address, its audio under /pic. */
    private static final String[][] TICKET_DETAILS = {
            {"t1", "乘船游览西湖三岛，约一小时。", "08:00-17:00", "杭州市西湖区湖滨路", "xihu11.mp3"},
            {"t2", "千年古刹，飞来峰景区内。", "07:00-18:00", "杭州市西湖区灵隐路法云弄1号", "lingyinsi.mp3"},
            {"t3", "西湖十景之雷峰夕照。", "08:00-20:00", "杭州市西湖区南山路15号", "leifengta.mp3"}};

    /**
     * A comment: commodity id (restaurant r1, lines l1, l2 and 北京's l3 of data/api/Line/v1/GetLinePage),
     * comment id, writer, text, stars, tags (comma separated), red stars.
     */
    private static final String[][] COMMENTS = {
            {"r1", "cm1", "游客", "湖景好，菜地道", "5", "环境好,味道好", "3"},
            {"r1", "cm2", "小李", "西湖醋鱼名不虚传", "4", "味道好", "1"},
            {"r1", "cm3", "阿杭", "排队有点久", "3", "", "0"},
            {"l1", "cm4", "小周", "两天行程很紧凑，导游讲得细", "5", "行程好,导游好", "2"},
            {"l1", "cm5", "老陈", "宋城的演出值得一看", "4", "行程好", "0"},
            {"l2", "cm6", "阿湖", "千岛湖的水很清", "5", "风景好", "1"},
            {"l3", "cm7", "小赵", "故宫很大，一天刚好走完", "5", "行程好", "0"}};

    /** The red stars given, by comment id: the accounts that gave one. */
    private static final Map<String, List<String>> redStars = new ConcurrentHashMap<>();

    private ServiceBookingHandlers() {
    }

    private static String[] find(String[][] rows, String id) {
        for (String[] row : rows) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** The price a day of a service's package (its line id, "-" and its number), or -1 for none. */
    static int packagePrice(String packageId) {
        int dash = packageId == null ? -1 : packageId.lastIndexOf('-');
        String[] s = dash < 0 ? null : find(SERVICES, packageId.substring(0, dash));
        int n = s == null ? 0 : Integer.parseInt(packageId.substring(dash + 1)) - 1;
        return s == null || n < 0 || n >= s[7].split("\\|").length ? -1 : Integer.parseInt(s[6]) + 100 * n;
    }

    /** The service's page as AboServiceDetail reads it, with its packages priced for 30 days. */
    private static JSONObject service(String[] s) {
        JSONObject detail = new JSONObject(true);
        detail.put("lineId", s[0]);
        detail.put("accId", s[1]);
        detail.put("type", Integer.parseInt(s[2]));
        detail.put("title", s[4]);
        detail.put("name", s[5]);
        detail.put("linePhotoUrl", "");
        detail.put("bookingIdentityType", 1);
        JSONObject prices = new JSONObject(true);
        prices.put("price", s[6]);
        prices.put("feemark", "向导服务费");
        prices.put("feeexclusivemark", "门票\n餐饮");
        JSONObject notes = new JSONObject(true);
        notes.put("prices", prices);
        notes.put("appointment", "需提前1天预约");
        notes.put("instructions", "出行前一天联系向导");
        detail.put("bookingnotes", notes);
        JSONArray packages = new JSONArray();
        String[] titles = s[7].split("\\|");
        for (int n = 0; n < titles.length; n++) {
            String price = String.valueOf(Integer.parseInt(s[6]) + 100 * n);
            JSONObject activity = new JSONObject(true);
            activity.put("isUseCoupon", false);
            JSONObject pack = new JSONObject(true);
            pack.put("Id", s[0] + "-" + (n + 1));
            pack.put("packageId", s[0] + "-" + (n + 1));
            pack.put("Title", titles[n]);
            pack.put("Name", titles[n]);
            pack.put("Price", Float.parseFloat(price));
            pack.put("RetailPrice", "");
            pack.put("LeadTime", 24);
            pack.put("ActivityType", activity);
            JSONArray days = new JSONArray();
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            for (int i = 0; i < 30; i++) {
                JSONObject p = new JSONObject(true);
                p.put("Date", day.getTimeInMillis() + i * DAY);
                p.put("Price", price);
                days.add(p);
            }
            pack.put("PriceList", days);
            packages.add(pack);
        }
        detail.put("packages", packages);
        return detail;
    }

    /** The tags of a product's comments, each once. */
    private static List<String> tagNames(String commodityId) {
        List<String> names = new ArrayList<>();
        for (String[] c : COMMENTS) {
            if (c[0].equals(commodityId) && !c[5].isEmpty()) {
                for (String tag : c[5].split(",")) {
                    if (!names.contains(tag)) {
                        names.add(tag);
                    }
                }
            }
        }
        return names;
    }

    /**
     * The comments as rows of COMMENTS: those written on a product with sendReview (CommentActivity;
     * CompanionHandlers keeps them), newest first, with no stars, tags or red stars yet, then the
     * data set's.
     */
    private static List<String[]> comments() {
        List<String[]> all = new ArrayList<>();
        synchronized (CompanionHandlers.class) {
            for (Map.Entry<String, List<JSONObject>> e : CompanionHandlers.reviews.entrySet()) {
                for (JSONObject r : e.getValue()) {
                    all.add(new String[]{e.getKey(), r.getString("reviewId"), r.getString("name"), r.getString("content"), "0", "", "0"});
                }
            }
        }
        all.addAll(Arrays.asList(COMMENTS));
        return all;
    }

    private static JSONObject comment(String[] c, String accountId) {
        JSONObject item = new JSONObject(true);
        item.put("commentId", c[1]);
        item.put("accId", "acc-" + c[1]);
        item.put("nickName", c[2]);
        item.put("userPhoto", "");
        item.put("commentContext", c[3]);
        item.put("starPoint", Integer.parseInt(c[4]));
        item.put("buy", true);
        item.put("tags", c[5].isEmpty() ? new JSONArray() : new JSONArray(new ArrayList<Object>(Arrays.asList(c[5].split(",")))));
        item.put("photoes", new JSONArray());
        List<String> given = redStars.getOrDefault(c[1], new ArrayList<>());
        item.put("redStarCount", Integer.parseInt(c[6]) + given.size());
        item.put("clickRedStarStatus", given.contains(accountId));
        return item;
    }

    static void register(StubServer server) {
        // aboriginalHelpLineServiceDetail: the service of the line asked for
        server.register("/api/AboriginalHelp/V0/AboriginalHelpLineServicelistDetailV2", (params, headers) -> {
            String[] s = find(SERVICES, String.valueOf(params.getString("lineId")));
            if (s == null || !s[1].equals(params.getString("accId"))) {
                throw new ApiError(1, "没有这项服务");
            }
            return service(s);
        });

        // aboriginalHelpLineHomePageInfo: a city's services of one kind, by guide
        server.register("/api/AboriginalHelp/V0/AboriginalHelpLineHomePageInfo", (params, headers) -> {
            String city = params.getString("LocationId");
            String type = params.getString("type");
            JSONArray guides = new JSONArray();
            for (String[] s : SERVICES) {
                if (s[2].equals(type) && s[3].equals(city)) {
                    JSONObject line = new JSONObject(true);
                    line.put("lineId", s[0]);
                    line.put("title", s[4]);
                    line.put("linePhotoUrl", "");
                    line.put("price", s[6]);
                    line.put("retailPrice", "");
                    line.put("tag", new JSONArray());
                    JSONObject guide = new JSONObject(true);
                    guide.put("accId", s[1]);
                    guide.put("providerType", Integer.parseInt(s[8]));
                    guide.put("name", s[5]);
                    guide.put("headPhotoUrl", "");
                    guide.put("job", "导游");
                    guide.put("speciality", new JSONArray());
                    guide.put("introduction", "土生土长的杭州人");
                    guide.put("lineInfo", new JSONArray(Arrays.asList(line)));
                    guides.add(guide);
                }
            }
            JSONObject info = new JSONObject(true);
            info.put("location", DataSet.entry(server, "api/TourData/v1/GetPlayLocalTourData.json", city).getJSONObject("TourDate").getString("Name"));
            info.put("hasLine", !guides.isEmpty());
            info.put("hasCar", false);
            info.put("isLocalAboriginalMan", false);
            info.put("joinAboriginalUrl", IncomeGuideHandlers.joinUrl());
            info.put("lineInfoList", guides);
            info.put("otherServiceAndPlay", new JSONArray());
            return info;
        });

        // ticketDetail: the 购买须知 of a ticket
        server.register("/api/Commodity/v1/TicketDetail", (params, headers) -> {
            String[] t = find(TICKET_DETAILS, String.valueOf(params.getString("CommodityId")));
            if (t == null) {
                throw new ApiError(1, "商品不存在");
            }
            JSONObject detail = new JSONObject(true);
            detail.put("context", t[1]);
            detail.put("openhour", t[2]);
            detail.put("address", t[3]);
            detail.put("audio", server.getBaseUrl() + "/pic/" + t[4]);
            return detail;
        });

        // getCommendTags: the tags of a product's comments
        server.register("/api/GetTags", (params, headers) -> {
            JSONArray tags = new JSONArray();
            for (String name : tagNames(params.getString("CommodityId"))) {
                JSONObject tag = new JSONObject(true);
                tag.put("name", name);
                tags.add(tag);
            }
            return tags;
        });

        // getCommentsByTag: one page of a product's comments, those of one tag when TagId is given
        server.register("/api/GetCommentsByTag", (params, headers) -> {
            String tag = params.getString("TagId");
            List<JSONObject> found = new ArrayList<>();
            for (String[] c : comments()) {
                if (c[0].equals(params.getString("CommodityId"))
                        && (tag == null || tag.isEmpty() || Arrays.asList(c[5].split(",")).contains(tag))) {
                    found.add(comment(c, params.getString("accId")));
                }
            }
            int size = params.getIntValue("PageSize") <= 0 ? 10 : params.getIntValue("PageSize");
            int from = Math.min(params.getIntValue("PageIndex") * size, found.size());
            return new JSONArray(new ArrayList<Object>(found.subList(from, Math.min(from + size, found.size()))));
        });

        // getTopComment: a product's best comment (the newest written, else the data set's first),
        // its good-comment rate and its tags with counts
        server.register("/api/GetTopComment", (params, headers) -> {
            String id = params.getString("CommodityId");
            JSONArray all = new JSONArray();
            String[] top = null;
            int good = 0;
            int count = 0;
            for (String[] c : comments()) {
                if (c[0].equals(id)) {
                    count++;
                    good += Integer.parseInt(c[4]) >= 4 ? 1 : 0;
                    top = top == null ? c : top;
                }
            }
            if (top == null) {
                return null;
            }
            JSONObject val = new JSONObject(true);
            JSONObject item = comment(top, params.getString("accId"));
            val.put("commentId", item.get("commentId"));
            val.put("accId", item.get("accId"));
            val.put("userName", item.get("nickName"));
            val.put("commentContext", item.get("commentContext"));
            val.put("starPoint", item.get("starPoint"));
            val.put("commentTag", item.get("tags"));
            val.put("photos", new JSONArray());
            val.put("redStarCount", item.get("redStarCount"));
            val.put("goodCommentPoint", good / (double) count);
            for (String name : tagNames(id)) {
                JSONObject tag = new JSONObject(true);
                tag.put("tag", name);
                int n = 0;
                for (String[] c : COMMENTS) {
                    n += c[0].equals(id) && Arrays.asList(c[5].split(",")).contains(tag.getString("tag")) ? 1 : 0;
                }
                tag.put("count", n);
                all.add(tag);
            }
            val.put("allTags", all);
            return val;
        });

        // clickRedStar: a red star given, or taken back; the answer is the comment's count
        server.register("/api/ClickRedStar", (params, headers) -> {
            String id = params.getString("CommentId");
            String[] c = null;
            for (String[] row : comments()) {
                c = row[1].equals(id) ? row : c;
            }
            String account = params.getString("accId");
            if (c == null || account == null || account.isEmpty()) {
                throw new ApiError(1, c == null ? "评论不存在" : "请先登录");
            }
            List<String> given = redStars.computeIfAbsent(id, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            if (!given.remove(account)) {
                given.add(account);
            }
            return Integer.parseInt(c[6]) + given.size();
        });
    }
}
