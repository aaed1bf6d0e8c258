package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handlers for guide and airport transfer orders, kept with the deals' orders (DealsHandlers), and
 * for the pay results of key orders (the paid keys of a scenic guide): no payment reaches this
 * stand-in, so every order it is asked about is reported as not paid (code "201", or an error).
 */
public final class OrdersPayHandlers {
    /** The pay results asked for, by order id: what the app sent. */
    private static final Map<String, JSONObject> asked = new ConcurrentHashMap<>();

    private OrdersPayHandlers() {
    }

    /** What the app sent when it asked for an order's pay result, as JSON text, or null. */
    public static String askedPayResult(String orderId) {
        JSONObject params = orderId == null ? null : asked.get(orderId);
        return params == null ? null : params.toJSONString();
    }

    static void register(StubServer server) {
        // a guide's service booked for days (start to end, both counted) or an airport transfer, at
        // its package's price (ServiceBookingHandlers): the order id is the answer
        server.register("/api/AboriginalHelp/V0/AddAboriginalHelpLineServiceOrderV2", (params, headers) -> {
            if (params.getString("packageId") == null || params.getString("contactPhone") == null) {
                throw new ApiError(1, "订单信息不全");
            }
            int price = ServiceBookingHandlers.packagePrice(params.getString("packageId"));
            if (price < 0) {
                throw new ApiError(1, "套餐不存在");
            }
            long day = 24 * 3600 * 1000L;
            long days = Math.max(1, (params.getLongValue("endDate") - params.getLongValue("startDate") + day / 2) / day + 1);
            int amount = (int) (price * days);
            return DealsHandlers.newOrder(params, params.getIntValue("type") == 1 ? "Escort" : "Travel",
                    params.getString("title"), amount).getString("orderId");
        });
        // a new play's order paid through Alipay or WeChat: the pay request is handed out, but no
        // Alipay or WeChat takes it, and the order's pay check finds it unpaid
        server.register("/api/AboriginalHelp/v1/AHOrderAliPay", (params, headers) -> {
            if (DealsHandlers.order(params.getString("id")) == null) {
                throw new ApiError(1, "订单不存在");
            }
            return "out_trade_no=" + params.getString("id");
        });
        server.register("/api/AboriginalHelp/v1/AboriginalPaySuccess", (params, headers) -> {
            asked.put(String.valueOf(params.getString("orderId")), params);
            throw new ApiError(1, "订单未支付");
        });
        server.register("/api/TourMap/v1/KeyPaymentSuccess", (params, headers) -> {
            asked.put(String.valueOf(params.getString("orderId")), params);
            JSONObject val = new JSONObject(true);
            val.put("code", "201");
            return val;
        });
    }
}
