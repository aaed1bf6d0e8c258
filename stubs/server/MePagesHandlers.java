package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens under the Me page: the user's coupons, points tasks and order counts, the recent
 * visitors (a visit is kept when a user opens another's zone), editing, deleting and choosing the default of the shipping addresses
 * that DealsHandlers keeps, the phone change with its SMS code, the head photo and ID card
 * verifications, the contacts that have accounts, the search of users and groups, and the unread count of the
 * account's system messages.
 */
final class MePagesHandlers {
    /** The groups of CompanionHandlers' GetIMGroupList: id, yunxin id, name, place. */
    private static final String[][] GROUPS = {{"g501", "yxg501", "黄山自由行群", "黄山"},
            {"g502", "yxg502", "九华山同游群", "九华山"}, {"g601", "yxg601", "西湖骑行群", "杭州"}};

    /** Visitors by the visited user's id, the latest first. */
    private static final Map<String, List<String>> visits = new ConcurrentHashMap<>();
    /** The points tasks each account did (SetBonusPoints), by account and task type. */
    private static final Map<String, Map<Integer, Integer>> tasks = new ConcurrentHashMap<>();
    /** The codes sent for a phone change, by "account>new phone". */
    private static final Map<String, String> fixCodes = new ConcurrentHashMap<>();
    /** The ID card each account sent for review (UploadIdCard): its name, number and photo. */
    private static final Map<String, JSONObject> idCards = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    private MePagesHandlers() {
    }

    static void register(StubServer server) {
        server.register("/api/Retailer/v1/GetUserCoupon", (p, h) -> coupons(server, account(server, p.getString("accountId")).id));
        // an order form's coupons: those of the account that its commodity type (useType: 2 ticket,
        // 3 new play, 4 guide, 5 airport pick-up, 6 hotel, 7 restaurant) takes
        server.register("/api/Retailer/v1/GetCouponlListByUseCommodity", (p, h) -> {
            JSONArray found = new JSONArray();
            for (Object coupon : coupons(server, p.getString("accountId"))) {
                if (((JSONObject) coupon).getJSONArray("useTypes").contains(p.getString("useType"))) {
                    found.add(coupon);
                }
            }
            return found;
        });
        // a points task done is counted (and answered as before); the tasks (GetCompleteTasks, by
        // account: 1001 has done some) with the account's count of each, up to its most
        Handler bonus = server.handler("/api/BonusPoints/v1/SetBonusPoints");
        server.register("/api/BonusPoints/v1/SetBonusPoints", (p, h) -> {
            if (!isEmpty(p.getString("accId"))) {
                tasks.computeIfAbsent(p.getString("accId"), k -> new ConcurrentHashMap<>()).merge(p.getIntValue("typeId"), 1, Integer::sum);
            }
            return bonus == null ? null : bonus.handle(p, h);
        });
        server.register("/api/BonusPoints/v1/GetCompleteTasks", (p, h) -> {
            String account = String.valueOf(p.getString("accId"));
            Map<Integer, Integer> done = tasks.getOrDefault(account, new ConcurrentHashMap<>());
            JSONObject byAccount = (JSONObject) data(server, "api/BonusPoints/v1/GetCompleteTasks.json");
            boolean known = !account.startsWith("@") && byAccount.containsKey(account);
            JSONArray all = byAccount.getJSONArray(known ? account : "1001");
            for (Object o : all) {
                JSONObject task = (JSONObject) o;
                int before = known ? task.getIntValue("currentCount") : 0;
                task.put("currentCount", Math.min(task.getIntValue("maxCount"), before + done.getOrDefault(task.getIntValue("typeId"), 0)));
            }
            return all;
        });
        // the Me page's order counts: the account's orders waiting for payment (none is ever paid,
        // so none waits for the trip or a refund)
        server.register("/api/Order/v1/UserCenterOrderStatistics", (p, h) -> {
            int unpaid = 0;
            for (JSONObject order : DealsHandlers.orders.values()) {
                if (String.valueOf(p.getString("accountId")).equals(order.getString("accountId")) && "unpaid".equals(order.getString("status"))) {
                    unpaid++;
                }
            }
            JSONObject counts = new JSONObject(true);
            counts.put("waitPaymentQuantity", unpaid);
            counts.put("waitTravelQuantity", 0);
            counts.put("applyRefundQuantity", 0);
            return counts;
        });
        // the conversations tab's unread count
        server.register("/api/Message/v1/GetLeftMessageCount", (p, h) -> unread(server, p.getString("accountId")));
        // the zone itself is answered as before (a handler of another group, else the data file)
        Handler zone = server.handler("/api/TourDating/v1/Zone");
        server.register("/api/TourDating/v1/Zone", (p, h) -> {
            String visitor = p.getString("curUserId");
            String visited = p.getString("otherUserId");
            if (visitor != null && visited != null && !visitor.equals(visited)) {
                List<String> list = visits.computeIfAbsent(visited, k -> new CopyOnWriteArrayList<>());
                list.remove(visitor);
                list.add(0, visitor);
            }
            return zone != null ? zone.handle(p, h) : DataSet.pick(data(server, "api/TourDating/v1/Zone.json"), p);
        });
        server.register("/api/UserCenter/v1/VisitMeList", (p, h) -> visitors(server, p));
        server.register("/api/UserCenter/v1/UpdateShippingAddress", (p, h) -> {
            JSONObject address = address(p);
            if (isEmpty(p.getString("name")) || isEmpty(p.getString("tel"))) {
                throw new ApiError(1, "请填写联系人和电话");
            }
            for (String key : new String[]{"name", "tel", "address", "idCardNo"}) {
                address.put(key, p.getString(key));
            }
            // the update sends the area code as "area"
            address.put("areaCode", p.getString("area"));
            return address.getString("id");
        });
        server.register("/api/UserCenter/v1/DeleteShippingAddress", (p, h) -> {
            JSONObject address = address(p);
            List<JSONObject> list = DealsHandlers.addresses.get(p.getString("accountId"));
            list.remove(address);
            if (address.getBooleanValue("default") && !list.isEmpty()) {
                list.get(0).put("default", true);
            }
            return true;
        });
        server.register("/api/UserCenter/v1/SetDefaultShippingAddress", (p, h) -> {
            JSONObject address = address(p);
            for (JSONObject a : DealsHandlers.addresses.get(p.getString("accountId"))) {
                a.put("default", a == address);
            }
            return true;
        });
        server.register("/api/SMS/v1/SendFixPhoneSMS", (p, h) -> {
            AccountHandlers.Account account = account(server, p.getString("accId"));
            String phone = p.getString("fixphone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new ApiError(200001, "手机号格式不正确");
            }
            if (AccountHandlers.of(server).account(phone) != null) {
                throw new ApiError(200002, "该手机号已注册");
            }
            fixCodes.put(account.id + ">" + phone, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        server.register("/api/PassPort/v1/UpdatePhone", (p, h) -> {
            AccountHandlers.Account account = account(server, p.getString("accId"));
            String key = account.id + ">" + p.getString("fixphone");
            String code = p.getString("code");
            if (code == null || !code.equals(fixCodes.get(key))) {
                throw new ApiError(200004, "验证码错误");
            }
            AccountHandlers.of(server).changePhone(account, p.getString("fixphone"));
            fixCodes.remove(key);
            return null;
        });
        // not an app path: the code of a phone change, for tests (which run in another class loader)
        server.register("/stub/fixcode", (p, h) -> fixCodes.get(p.getString("accId") + ">" + p.getString("phone")));
        server.register("/api/IMGroup/v1/UserPhotoVerify", (p, h) -> {
            AccountHandlers.Account account = account(server, p.getString("accountId"));
            if (isEmpty(p.getString("mediaPath"))) {
                throw new ApiError(1, "请上传照片");
            }
            // 1: under review
            account.detail.put("photoVerifyStatus", 1);
            account.detail.put("photoVerifyPath", p.getString("mediaPath"));
            return null;
        });
        // the name, number and photo kept apart (no other user reads them); the answer is the
        // account's detail, as SetUserInfo's, which the profile shows
        server.register("/api/TourDating/v1/UploadIdCard", (p, h) -> {
            AccountHandlers.Account account = account(server, p.getString("accountId"));
            JSONObject card = new JSONObject(true);
            for (String key : new String[]{"realName", "userCardNo", "userCardPath"}) {
                card.put(key, p.getString(key));
            }
            idCards.put(account.id, card);
            // 1: under review
            account.detail.put("identityCardVerifyStatus", 1);
            return account.detail;
        });
        server.register("/api/UserCenter/v1/GetLinkmanList", (p, h) -> {
            String me = account(server, p.getString("accountId")).id;
            JSONArray found = new JSONArray();
            for (String phone : String.valueOf(p.getString("phones")).split(",")) {
                AccountHandlers.Account account = AccountHandlers.of(server).account(phone.trim());
                if (account != null && !account.id.equals(me)) {
                    JSONObject contact = summary(account);
                    contact.put("phoneNum", account.phone);
                    contact.put("isAttention", followed(me + ">" + account.id));
                    found.add(contact);
                }
            }
            return found;
        });
        server.register("/api/IMGroup/v1/SearchGroupAndPeople", (p, h) -> {
            String me = account(server, p.getString("accountId")).id;
            String keyword = p.getString("keyword");
            if (isEmpty(keyword)) {
                throw new ApiError(1, "请输入关键字");
            }
            JSONArray users = new JSONArray();
            for (AccountHandlers.Account account : AccountHandlers.of(server).accounts()) {
                if (!account.id.equals(me) && account.detail.getString("userName").contains(keyword)) {
                    users.add(summary(account));
                }
            }
            JSONArray groups = new JSONArray();
            for (String[] g : GROUPS) {
                if (g[2].contains(keyword)) {
                    JSONObject group = new JSONObject(true);
                    group.put("groupId", g[0]);
                    group.put("groupYXId", g[1]);
                    group.put("groupName", g[2]);
                    group.put("locationName", g[3]);
                    group.put("inGroup", followed("group:" + me + ">" + g[0]));
                    groups.add(group);
                }
            }
            JSONObject val = new JSONObject(true);
            val.put("userList", users);
            val.put("groupList", groups);
            return val;
        });
    }

    private static AccountHandlers.Account account(StubServer server, String id) {
        AccountHandlers.Account account = AccountHandlers.of(server).accountById(id);
        if (account == null) {
            throw new ApiError(200010, "请先登录");
        }
        return account;
    }

    /** Whether CompanionHandlers keeps the follow "user>other" (or "group:user>group"). */
    private static boolean followed(String key) {
        synchronized (CompanionHandlers.class) {
            return CompanionHandlers.follows.contains(key);
        }
    }

    private static JSONObject summary(AccountHandlers.Account account) {
        JSONObject user = new JSONObject(true);
        for (String key : new String[]{"userId", "userName", "userPhoto", "userSex", "userAgeLevel", "province", "city", "position"}) {
            user.put(key, account.detail.get(key));
        }
        return user;
    }

    /**
     * The coupons of the data set (GetCouponlListByUseCommodity, with the commodity types each
     * takes) as the account holds them: 1 when
     * past their end, 2 when one of the account's orders took it off, else 0.
     */
    private static JSONArray coupons(StubServer server, String account) {
        JSONArray coupons = (JSONArray) data(server, "api/Retailer/v1/GetCouponlListByUseCommodity.json");
        for (Object o : coupons) {
            JSONObject coupon = (JSONObject) o;
            coupon.put("title", "满" + coupon.getIntValue("useAmounts") + "减" + coupon.getIntValue("discountAmounts"));
            int status = LocalDate.parse(coupon.getString("endTime")).isBefore(LocalDate.now()) ? 1 : 0;
            for (JSONObject order : DealsHandlers.orders.values()) {
                String used = order.containsKey("couponlId") ? order.getString("couponlId") : order.getString("couponId");
                if (String.valueOf(account).equals(order.getString("accountId")) && coupon.getString("id").equals(used)) {
                    status = 2;
                }
            }
            coupon.put("status", status);
        }
        return coupons;
    }

    /**
     * The account's system messages not read yet (those GetUserMessageList gives it, which has not
     * shown them to it): the conversations tab's count and the own zone's haveMessage.
     */
    static int unread(StubServer server, String account) {
        JSONObject all = new JSONObject();
        all.put("accountId", account);
        all.put("pageIndex", 1);
        all.put("pageSize", 1000);
        all.put("@count", true);
        int unread = 0;
        for (Object message : (JSONArray) server.handler("/api/UserCenter/v2/GetUserMessageList").handle(all, null)) {
            unread += ((JSONObject) message).getBooleanValue("IsRead") ? 0 : 1;
        }
        return unread;
    }

    /** How many users opened the account's zone. */
    static int visits(String id) {
        return visits.getOrDefault(id, new ArrayList<>()).size();
    }

    /** The users who opened the account's zone, as UserDetail2, one page (pages start at 1). */
    private static JSONArray visitors(StubServer server, JSONObject p) {
        AccountHandlers.Account me = account(server, p.getString("accid"));
        int size = Math.max(1, p.getIntValue("pageSize"));
        int index = Math.max(1, p.getIntValue("pageIndex"));
        List<String> ids = visits.getOrDefault(me.id, new ArrayList<>());
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i < ids.size() && i < index * size; i++) {
            AccountHandlers.Account visitor = AccountHandlers.of(server).accountById(ids.get(i));
            if (visitor != null) {
                JSONObject user = visitor.detail.clone();
                user.put("unread", true);
                page.add(user);
            }
        }
        return page;
    }

    /** The address of the request's addressId among the account's, or an error. */
    private static JSONObject address(JSONObject p) {
        String id = p.getString("addressId");
        for (JSONObject a : DealsHandlers.addresses.getOrDefault(String.valueOf(p.getString("accountId")), new ArrayList<>())) {
            if (a.getString("id").equals(id)) {
                return a;
            }
        }
        throw new ApiError(1, "联系人不存在");
    }

    private static Object data(StubServer server, String file) {
        try {
            String text = new String(Files.readAllBytes(server.getDataDir().resolve(file)), StandardCharsets.UTF_8);
            return JSON.parse(text.replace("${base}", server.getBaseUrl()), Feature.OrderedField);
        } catch (IOException e) {
            throw new ApiError(1, "not found: " + file);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
