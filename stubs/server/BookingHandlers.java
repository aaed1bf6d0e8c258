package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

/**
 * Handlers for the bookings that start from a detail page: a hotel and its rooms, a new play's
 * packages and its order, a travel line's packages and its order, a line group. Orders go to the
 * deals' order store (DealsHandlers) and stay unpaid.
 */
public final class BookingHandlers {
    /** One hotel: id, name, address, its room ids (rooms are DealsHandlers' ROOMS). */
    private static final String[][] HOTELS = {{"h1", "西湖国宾馆", "杭州市西湖区杨公堤18号", "r1"}, {"h2", "湖滨青年旅舍", "杭州市上城区平海路45号", "r2"}};
    /** One room of a hotel for its detail page: id, name, price from, bed. */
    private static final String[][] ROOMS = {{"r1", "西湖国宾馆 湖景大床房", "480", "大床1.8米"}, {"r2", "湖滨青年旅舍 六人间床位", "120", "上下铺"}};

    /** One new play: id, title, what its packages include; its packages: play id, package id, name, adult price, retail price, stock, child price (0: no child). */
    private static final String[][] PLAYS = {{"n1", "西湖夜游摇橹船", "含船票与讲解"}, {"n2", "龙井村采茶体验", "含采茶与炒茶"},
            {"n3", "胡同三轮车游", "含车费与讲解"}};
    private static final String[][] PLAY_PACKAGES = {
            {"n1", "n1-1", "双人夜游套餐", "99", "129", "20", "0"}, {"n1", "n1-2", "家庭夜游套餐", "199", "", "0", "0"},
            {"n2", "n2-1", "单人采茶套餐", "150", "180", "10", "75"}, {"n3", "n3-1", "单人胡同游套餐", "80", "100", "10", "0"}};

    /** The packages of a travel line (data/api/Line/v1/GetLineDetail): line id, package id, name, price. */
    private static final String[][] LINE_PACKAGES = {{"l1", "lp1", "成人两日游", "599"}, {"l2", "lp2", "湖景房三日游", "1299"},
            {"l3", "lp3", "成人一日游", "299"}};

    /** One line group (data/api/Line/v1/GetNewLineGroupList): id, name, the scenery it passes. */
    private static final String[][] LINE_GROUPS = {{"g1", "江南水乡", "乌镇 西塘 周庄"}};

    private BookingHandlers() {
    }

    static void register(StubServer server) {
        server.register("/api/Hotel/v1/GetHotelDetails", (params, headers) -> {
            String[] hotel = find(HOTELS, params.getString("hotelId"));
            if (hotel == null) {
                throw new ApiError(1, "酒店不存在");
            }
            JSONObject val = new JSONObject(true);
            val.put("id", hotel[0]);
            val.put("name", hotel[1]);
            val.put("address", hotel[2]);
            JSONArray rooms = new JSONArray();
            for (String id : hotel[3].split(",")) {
                String[] room = find(ROOMS, id);
                JSONObject r = new JSONObject(true);
                r.put("id", room[0]);
                r.put("name", room[1]);
                r.put("price", room[2]);
                r.put("bed", room[3]);
                rooms.add(r);
            }
            val.put("rooms", rooms);
            return val;
        });
        // a new play's packages with their daily prices from today, for its calendar and order form
        server.register("/api/AboriginalHelp/v1/GetnovelPlayOrderDetailV2", (params, headers) -> {
            String[] play = find(PLAYS, params.getString("id"));
            if (play == null) {
                throw new ApiError(1, "玩法不存在");
            }
            JSONArray packages = new JSONArray();
            for (String[] p : PLAY_PACKAGES) {
                if (p[0].equals(play[0])) {
                    JSONObject pack = new JSONObject(true);
                    pack.put("PID", p[1]);
                    pack.put("pName", p[2]);
                    pack.put("description", p[2] + "，" + play[2]);
                    pack.put("repertory", Integer.parseInt(p[5]));
                    pack.put("maxNumber", 4);
                    JSONObject activity = new JSONObject(true);
                    activity.put("isUseCoupon", true);
                    pack.put("activityType", activity);
                    JSONArray prices = new JSONArray();
                    for (long day : days()) {
                        JSONObject price = new JSONObject(true);
                        price.put("data", day);
                        price.put("adultPrice", Integer.parseInt(p[3]));
                        price.put("childrenPrice", Integer.parseInt(p[6]));
                        price.put("retailPrice", p[4]);
                        prices.add(price);
                    }
                    pack.put("priceList", prices);
                    packages.add(pack);
                }
            }
            JSONObject val = new JSONObject(true);
            val.put("id", play[0]);
            val.put("title", play[1]);
            val.put("bookingIdentityType", 1);
            val.put("Package", packages);
            return val;
        });
        server.register("/api/AboriginalHelp/v1/SavenovelPlayorder", (params, headers) -> {
            String[] pack = find(PLAY_PACKAGES, 1, params.getString("packageId"));
            if (pack == null || !pack[0].equals(params.getString("id"))) {
                throw new ApiError(1, "套餐不存在");
            }
            if (isEmpty(params.getString("date"))) {
                throw new ApiError(1, "请选择时间");
            }
            int adults = params.getIntValue("numOfAdult");
            if (adults <= 0) {
                throw new ApiError(1, "请选择人数");
            }
            int children = params.getIntValue("numOfChildren");
            JSONObject order = DealsHandlers.newOrder(params, "AHLine", pack[2], Integer.parseInt(pack[3]) * adults + Integer.parseInt(pack[6]) * children);
            order.put("childrenPrice", Integer.parseInt(pack[6]));
            JSONObject val = new JSONObject(true);
            val.put("id", order.getString("orderId"));
            return val;
        });
        // a travel line's packages with their daily prices from today
        server.register("/api/Line/v1/GetLinePackageInfo", (params, headers) -> {
            JSONArray packages = new JSONArray();
            for (String[] p : LINE_PACKAGES) {
                if (p[0].equals(params.getString("lineId"))) {
                    JSONObject pack = new JSONObject(true);
                    pack.put("id", p[1]);
                    pack.put("pName", p[2]);
                    JSONArray prices = new JSONArray();
                    for (long day : days()) {
                        JSONObject price = new JSONObject(true);
                        price.put("data", day);
                        price.put("price", Integer.parseInt(p[3]));
                        prices.add(price);
                    }
                    pack.put("priceList", prices);
                    packages.add(pack);
                }
            }
            if (packages.isEmpty()) {
                throw new ApiError(1, "线路不存在");
            }
            JSONObject val = new JSONObject(true);
            val.put("Package", packages);
            return val;
        });
        server.register("/api/LineOrder/v1/CreateLineOrderV2", (params, headers) -> {
            String[] pack = find(LINE_PACKAGES, 1, params.getString("priceTypeId"));
            if (pack == null) {
                throw new ApiError(1, "套餐不存在");
            }
            if (isEmpty(params.getString("date"))) {
                throw new ApiError(1, "请选择时间");
            }
            int number = params.getIntValue("number");
            if (number <= 0 || isEmpty(params.getString("linkTel"))) {
                throw new ApiError(1, "订单信息不全");
            }
            JSONObject order = DealsHandlers.newOrder(params, "Line", pack[2], Integer.parseInt(pack[3]) * number);
            JSONObject val = new JSONObject(true);
            val.put("orderId", order.getString("orderId"));
            val.put("orderName", pack[2]);
            val.put("orderAmount", order.getString("amount"));
            return val;
        });
        // a line group with the stops of its journey (one a scenery it passes), each with its dubbing
        server.register("/api/Line/v1/GetLineGroupInfo", (params, headers) -> {
            String[] group = find(LINE_GROUPS, params.getString("lineGroupId"));
            if (group == null) {
                throw new ApiError(1, "线路不存在");
            }
            JSONArray journeys = new JSONArray();
            for (String stop : group[2].split(" ")) {
                JSONObject journey = new JSONObject(true);
                journey.put("name", stop);
                journey.put("content", stop + "古镇半日游");
                journey.put("dubbing", server.getBaseUrl() + "/pic/" + group[0] + "-" + journeys.size() + ".mp3");
                journeys.add(journey);
            }
            JSONObject val = new JSONObject(true);
            val.put("name", group[1]);
            val.put("viaScenery", group[2]);
            val.put("journeys", journeys);
            return val;
        });
        server.register("/api/Line/v1/ShareLineGroup", (params, headers) -> {
            if (find(LINE_GROUPS, params.getString("lineGroupId")) == null) {
                throw new ApiError(1, "线路不存在");
            }
            return null;
        });
        // a line order paid through Alipay: the pay request is handed out, but no Alipay takes it
        server.register("/api/LineOrder/v1/LineOrderAliPay", (params, headers) -> {
            if (DealsHandlers.order(params.getString("id")) == null) {
                throw new ApiError(1, "订单不存在");
            }
            return "out_trade_no=" + params.getString("id");
        });
        // and through WeChat: answered as the other WeChat pays (no WeChat takes it; it stays unpaid)
        server.register("/api/LineOrder/v1/LineOrderWeixinPay", (params, headers) -> server.handler("/api/Payment/v1/WeixinPayApplyForNative")
                .handle(new JSONObject().fluentPut("orderId", params.getString("id")), headers));
    }

    /** Today's midnight and the 29 days after it, in ms. */
    private static long[] days() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long[] days = new long[30];
        for (int i = 0; i < days.length; i++) {
            days[i] = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static String[] find(String[][] items, String id) {
        return find(items, 0, id);
    }

    private static String[] find(String[][] items, int column, String id) {
        for (String[] t : items) {
            if (t[column].equals(id)) {
                return t;
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
