package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handlers for the deals, orders and payment: the ticket list (paged), its prices, the user's
 * contacts, ticket orders and their queue numbers, and the payment calls. Orders are kept in
 * memory and nothing ever pays them: the pay calls hand out requests for a payment that no
 * WeChat, Alipay or bank answers (the bank's H5 page shows the order and only returns to the app),
 * and the pay callback finds every order unpaid.
 */
public final class DealsHandlers {
    /** One ticket commodity: id, name, locationId (its spot of the data set), price, retail price. */
    private static final String[][] TICKETS = {
            {"t1", "西湖游船票", "101", "55", "70"}, {"t2", "灵隐寺门票", "102", "45", "45"},
            {"t3", "雷峰塔门票", "103", "40", "40"}};

    /** One restaurant package: id, name, price, retail price, its dishes. */
    private static final String[][] PACKAGES = {{"p1", "楼外楼双人套餐", "168", "218", "西湖醋鱼、东坡肉、龙井虾仁"},
            {"p2", "知味观小吃套餐", "58", "68", "小笼包、猫耳朵、片儿川"}};

    /** One hotel room type: id, name, price of the first night, price of the nights after. */
    private static final String[][] ROOMS = {{"r1", "西湖国宾馆 湖景大床房", "520", "480"}, {"r2", "湖滨青年旅舍 六人间床位", "120", "120"}};
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The coupons of data/api/Retailer/v1/GetCouponlListByUseCommodity: id, discount, least amount. */
    private static final String[][] COUPONS = {{"c1", "10", "100"}, {"c2", "50", "500"}};

    /** Orders by id: each holds what the app sent, plus "orderId", "accountId" and "status". */
    static final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    /** Contacts (shipping addresses) by account id. */
    static final Map<String, List<JSONObject>> addresses = new ConcurrentHashMap<>();
    /** Queue orders of the ticket gates by id, in the form MainTicketFragment reads, with their "accountId". */
    private static final Map<String, JSONObject> queue = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger(1000);
    private static volatile String lastOrderId;

    private DealsHandlers() {
    }

    // What the tests read and set; plain strings, as the tests run the app in another class loader.

    /** The id of the order made last, or null. */
    public static String lastOrderId() {
        return lastOrderId;
    }

    /** An order as JSON text (what the app sent, plus orderId, name, amount and status), or null. */
    public static String order(String orderId) {
        JSONObject order = orderId == null ? null : orders.get(orderId);
        return order == null ? null : order.toJSONString();
    }

    /** The number of contacts kept for an account. */
    public static int addressCount(String accountId) {
        List<JSONObject> list = addresses.get(accountId == null ? "" : accountId);
        return list == null ? 0 : list.size();
    }

    /** A queue order as JSON text, or null. */
    public static String queueOrder(String id) {
        JSONObject order = queue.get(id);
        return order == null ? null : order.toJSONString();
    }

    static void register(StubServer server) {
        server.register("/api/Commodity/v1/CommodityListSearch", (params, headers) -> {
            JSONObject query = params.getJSONObject("commodity");
            JSONObject limit = query == null ? null : query.getJSONObject("limitInfo");
            int offset = limit == null ? 0 : limit.getIntValue("offset");
            int rows = limit == null ? 10 : limit.getIntValue("rows");
            // the tickets of the city's spots
            String city = query == null ? null : query.getString("locationId");
            List<String[]> found = new ArrayList<>();
            for (String[] t : TICKETS) {
                if (DataSet.entry(server, "api/TourData/v2/GetJingDian.json", t[2]).getJSONObject("PointTourData").getString("ParentId").equals(city)) {
                    found.add(t);
                }
            }
            JSONArray info = new JSONArray();
            for (int i = offset * rows; i < found.size() && i < (offset + 1) * rows; i++) {
                info.add(ticketItem(server, found.get(i)));
            }
            JSONObject list = new JSONObject(true);
            list.put("commodityInfo", info);
            JSONObject val = new JSONObject(true);
            val.put("commodityList", list);
            return val;
        });
        server.register("/api/Commodity/v1/GetTicketPrice", (params, headers) -> {
            JSONObject rule = params.getJSONObject("bookingRule");
            String id = rule == null ? null : rule.getString("commodityId");
            String[] ticket = ticket(id);
            if (ticket == null) {
                throw new ApiError(1, "商品不存在");
            }
            JSONObject commodity = new JSONObject(true);
            commodity.put("commodityId", ticket[0]);
            commodity.put("name", ticket[1]);
            commodity.put("bookingIdentityType", 1);
            JSONObject type = new JSONObject(true);
            type.put("id", ticket[0] + "-adult");
            type.put("name", "成人票");
            type.put("maxNumber", 5);
            type.put("minNumber", 0);
            type.put("minRemark", "");
            JSONObject activity = new JSONObject(true);
            activity.put("isUseCoupon", true);
            type.put("activityType", activity);
            JSONArray prices = new JSONArray();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < 30; i++) {
                JSONObject p = new JSONObject(true);
                p.put("date", day.format(c.getTime()));
                p.put("price", ticket[3]);
                p.put("retailPrice", ticket[4]);
                prices.add(p);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            type.put("Price", prices);
            JSONObject val = new JSONObject(true);
            val.put("commodity", commodity);
            val.put("ticketPriceInfo", new JSONArray(List.of(type)));
            return val;
        });
        server.register("/api/UserCenter/v1/GetShippingAddressList", (params, headers) ->
                new JSONArray(new ArrayList<>(addresses.getOrDefault(String.valueOf(params.getString("accountId")), new ArrayList<>()))));
        server.register("/api/UserCenter/v1/AddShippingAddress", (params, headers) -> {
            if (isEmpty(params.getString("name")) || isEmpty(params.getString("tel"))) {
                throw new ApiError(1, "请填写联系人和电话");
            }
            JSONObject address = new JSONObject(true);
            address.put("id", "a" + ids.incrementAndGet());
            for (String key : new String[]{"name", "tel", "address", "areaCode", "idCardNo"}) {
                address.put(key, params.getString(key));
            }
            String account = params.getString("accountId");
            List<JSONObject> list = addresses.computeIfAbsent(account == null ? "" : account,
                    k -> new CopyOnWriteArrayList<>());
            address.put("default", list.isEmpty());
            list.add(address);
            return address.getString("id");
        });
        server.register("/api/CommodityOrder/v1/CommodityOrderCreateOrderV2", (params, headers) -> {
            String priceType = params.getString("priceTypeId");
            String[] ticket = priceType == null ? null : ticket(priceType.replace("-adult", ""));
            if (ticket == null) {
                throw new ApiError(1, "请选择门票");
            }
            if (isEmpty(params.getString("date"))) {
                throw new ApiError(1, "请选择时间");
            }
            int number = params.getIntValue("number");
            if (number <= 0) {
                throw new ApiError(1, "请选择数量");
            }
            JSONObject order = newOrder(params, "Commodity", ticket[1], Integer.parseInt(ticket[3]) * number);
            // the account's queue order at the gates, not in line (WaitingNumber -1) till it queues
            JSONObject wait = new JSONObject(true);
            wait.put("Id", order.getString("orderId"));
            wait.put("Title", ticket[1]);
            wait.put("Number", number);
            wait.put("WaitingNumber", -1);
            wait.put("OrderCode", order.getString("orderId"));
            wait.put("OrderNumber", queue.size() + 1);
            wait.put("accountId", params.getString("accountId"));
            queue.put(order.getString("orderId"), wait);
            JSONObject val = new JSONObject(true);
            val.put("orderId", order.getString("orderId"));
            return val;
        });
        server.register("/api/Restaurant/v1/GetRestaurantPackageDetails", (params, headers) -> {
            String[] pack = find(PACKAGES, params.getString("packageId"));
            if (pack == null) {
                throw new ApiError(1, "套餐不存在");
            }
            long now = System.currentTimeMillis();
            JSONObject val = new JSONObject(true);
            val.put("name", pack[1]);
            val.put("price", pack[2]);
            val.put("retailPrice", pack[3]);
            val.put("useCoupon", true);
            val.put("startTimeStamp", now);
            val.put("endTimeStamp", now + 90L * 24 * 60 * 60 * 1000);
            val.put("use", "需提前一天预约");
            val.put("cancel", "未消费可随时退");
            val.put("packageType", 1);
            val.put("remark", pack[4]);
            return val;
        });
        server.register("/api/RestaurantOrder/v1/CreateRestaurantOrder", (params, headers) -> {
            String[] pack = find(PACKAGES, params.getString("packageId"));
            if (pack == null) {
                throw new ApiError(1, "套餐不存在");
            }
            int number = params.getIntValue("number");
            if (number <= 0) {
                throw new ApiError(1, "请选择数量");
            }
            JSONObject order = newOrder(params, "Delicacy", pack[1], Integer.parseInt(pack[2]) * number);
            JSONObject val = new JSONObject(true);
            val.put("orderId", order.getString("orderId"));
            val.put("orderName", pack[1]);
            val.put("orderAmount", order.getString("amount"));
            return val;
        });
        // a hotel room: its nightly prices from today on (the first night dearer), coupons allowed,
        // 50 off a room from 500; a room that needs no vacancy check goes straight to payment
        server.register("/api/Hotel/v1/GetHotelRoomDetails", (params, headers) -> {
            String[] room = find(ROOMS, params.getString("roomId"));
            if (room == null) {
                throw new ApiError(1, "房型不存在");
            }
            return hotelRoom(room);
        });
        server.register("/api/HotelOrder/v1/CreateHotelOrder", (params, headers) -> {
            String[] room = find(ROOMS, params.getString("roomId"));
            if (room == null) {
                throw new ApiError(1, "房型不存在");
            }
            if (isEmpty(params.getString("tourists")) || isEmpty(params.getString("tel"))) {
                throw new ApiError(1, "请填写入住人和电话");
            }
            int rooms = params.getString("tourists").split(",").length;
            long begin = params.getLongValue("startTimeStamp");
            int nights = Math.max(1, (int) ((params.getLongValue("endTimeStamp") - begin) / DAY));
            int amount = 0;
            for (Object p : hotelRoom(room).getJSONArray("prices")) {
                long t = ((JSONObject) p).getLongValue("timeStamp");
                if (t >= begin - DAY / 2 && t < begin + nights * DAY - DAY / 2) {
                    amount += ((JSONObject) p).getIntValue("price");
                }
            }
            amount *= rooms;
            if (amount >= 500) {
                amount -= 50 * rooms;
            }
            JSONObject order = newOrder(params, "Hotel", room[1], amount);
            JSONObject val = new JSONObject(true);
            val.put("orderId", order.getString("orderId"));
            val.put("orderName", room[1]);
            val.put("orderAmount", order.getString("amount"));
            return val;
        });
        server.register("/api/CommodityOrder/v1/GetCommodityQueuingOrderByUser", (params, headers) ->
                DataSet.where(new JSONArray(new ArrayList<>(queue.values())), o -> String.valueOf(params.getString("accountId")).equals(o.getString("accountId"))));
        server.register("/api/CommodityOrder/v1/GetCommodityQueuingNumber", (params, headers) -> {
            JSONObject order = queue.get(String.valueOf(params.getString("orderId")));
            if (order == null || !String.valueOf(params.getString("accountId")).equals(order.getString("accountId"))) {
                throw new ApiError(1, "排队订单不存在");
            }
            // a requeue puts the order at the end of the queue again
            order.put("WaitingNumber", queue.size() + 4);
            order.put("WaitingTime", (queue.size() + 4) * 5);
            return order;
        });
        server.register("/api/Payment/v1/WeixinPayApplyForNative", (params, headers) -> {
            JSONObject order = unpaidOrder(params.getString("orderId"));
            JSONObject pay = new JSONObject(true);
            pay.put("app_id", "wx-stand-in");
            pay.put("partner_id", "stand-in");
            pay.put("prepay_id", "prepay-" + order.getString("orderId"));
            pay.put("nonceStr", "stand-in");
            pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("packageValue", "Sign=WXPay");
            pay.put("sign", "stand-in");
            pay.put("orderType", 0);
            return pay;
        });
        server.register("/api/Payment/v2/AliPayApplyForNative", (params, headers) ->
                "out_trade_no=" + unpaidOrder(params.getString("orderId")).getString("orderId"));
        server.register("/api/Payment/v1/YeePayApplyForH5", (params, headers) -> {
            JSONObject order = unpaidOrder(params.getString("OrderId"));
            JSONObject val = new JSONObject(true);
            val.put("resultCode", "200");
            val.put("resultMessage", "OK");
            val.put("orderId", order.getString("orderId"));
            val.put("orderCode", order.getString("orderId"));
            val.put("paymentLink", server.getBaseUrl() + "/yeepay/" + order.getString("orderId"));
            return val;
        });
        // The stand-in bank's H5 page of an order (the paymentLink above): the order and its amount, and a
        // button back to the address the app waits for (AppConfig.getUnionPaySuccessUrl); it takes no money.
        server.registerPage("/yeepay/", id -> {
            JSONObject order = orders.get(id);
            return order == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>银行卡支付</title></head><body>"
                    + "<h3>银行卡支付</h3><p>订单号：" + id + "</p><p>" + order.getString("name") + "</p><p>金额：￥" + order.getString("amount")
                    + "</p><p><a href=\"" + server.getBaseUrl() + "/cardPaySuccess?type=1&orderid=" + id + "\">完成支付，返回商户</a></p></body></html>";
        });
        // Where that button leads in the phone's browser (a line's bank link opens there): the server's
        // plain page of the order's state, unpaid as the bank took no money; an unknown order: 404.
        server.registerPage("/cardPaySuccess", query -> {
            String id = query.replaceFirst("^(.*&)?orderid=([^&]*).*$", "$2");
            return orders.get(id) == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付结果</title></head><body>"
                    + "<p>订单号：" + id + "</p><p>订单未支付</p></body></html>";
        });
        // The bank's word on an H5 payment: the stand-in bank took no money (payStatus 4 would be paid).
        server.register("/api/Payment/v1/YeePayConfirm", (params, headers) -> {
            unpaidOrder(params.getString("OrderId"));
            JSONObject val = new JSONObject(true);
            val.put("payStatus", 1);
            val.put("payText", "订单未支付");
            return val;
        });
        // No payment reaches this stand-in, so every callback finds its order unpaid.
        server.register("/api/Payment/v1/PaymentCallback", (params, headers) -> {
            unpaidOrder(params.getString("orderId"));
            throw new ApiError(1, "订单未支付");
        });
        server.register("/api/CommodityOrder/v1/CommodityOrderPaySuccess", (params, headers) -> {
            unpaidOrder(params.getString("orderId"));
            throw new ApiError(1, "订单未支付");
        });
    }

    /** A room's detail, with its price for each of the next 30 days from today's midnight. */
    private static JSONObject hotelRoom(String[] room) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        JSONArray prices = new JSONArray();
        for (int i = 0; i < 30; i++) {
            JSONObject p = new JSONObject(true);
            p.put("timeStamp", day.getTimeInMillis());
            p.put("price", i == 0 ? room[2] : room[3]);
            prices.add(p);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JSONObject minus = new JSONObject(true);
        minus.put("name", "满500每间减50");
        minus.put("provisoAmount", 500);
        minus.put("decreaseAmount", 50);
        minus.put("useType", 2);
        JSONObject activity = new JSONObject(true);
        activity.put("isUseCoupon", true);
        activity.put("fullMinus", minus);
        JSONObject val = new JSONObject(true);
        val.put("name", room[1]);
        val.put("vacancyRoomConfirm", false);
        val.put("maxNumber", 2);
        val.put("activityType", activity);
        val.put("prices", prices);
        return val;
    }

    /** Keeps a new unpaid order made from what the app sent. */
    static JSONObject newOrder(JSONObject params, String type, String name, int amount) {
        JSONObject order = new JSONObject(true);
        order.putAll(params);
        order.put("orderId", "o" + ids.incrementAndGet());
        order.put("orderType", type);
        order.put("name", name);
        // a coupon is taken off when the order reaches its least amount; a new play's order form
        // takes none off (it does only with a full-minus offer, which no play package has)
        String[] coupon = "AHLine".equals(type) ? null : find(COUPONS, params.containsKey("couponlId") ? params.getString("couponlId") : params.getString("couponId"));
        if (coupon != null && amount >= Integer.parseInt(coupon[2])) {
            amount -= Integer.parseInt(coupon[1]);
        }
        order.put("amount", amount);
        order.put("status", "unpaid");
        orders.put(order.getString("orderId"), order);
        lastOrderId = order.getString("orderId");
        return order;
    }

    private static JSONObject unpaidOrder(String orderId) {
        JSONObject order = orderId == null ? null : orders.get(orderId);
        if (order == null) {
            throw new ApiError(1, "订单不存在");
        }
        return order;
    }

    private static String[] ticket(String id) {
        return find(TICKETS, id);
    }

    private static String[] find(String[][] items, String id) {
        for (String[] t : items) {
            if (t[0].equals(id)) {
                return t;
            }
        }
        return null;
    }

    private static JSONObject ticketItem(StubServer server, String[] t) {
        JSONObject item = new JSONObject(true);
        item.put("commodityId", t[0]);
        item.put("commodityName", t[1]);
        item.put("locationId", Integer.parseInt(t[2]));
        item.put("kmDistance", "1.0km");
        JSONObject photo = new JSONObject(true);
        photo.put("url", server.getBaseUrl() + "/pic/spot.png");
        item.put("photos", new JSONArray(List.of(photo)));
        JSONObject price = new JSONObject(true);
        price.put("price", Integer.parseInt(t[3]));
        price.put("retailPrice", Integer.parseInt(t[4]));
        price.put("displayRetailPrice", "￥" + t[4]);
        item.put("priceList", new JSONArray(List.of(price)));
        JSONObject tag = new JSONObject(true);
        tag.put("text", "景点");
        item.put("scenicTags", new JSONArray(List.of(tag)));
        return item;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
