package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handlers for the Me page's income screens and the local guide pages: product rebates
 * of a city, the retailer's QR code, custom retailer codes and invitation codes (kept by account),
 * the cities with local guides, a tour guide's detail, the spots a guide may serve, the guide
 * centre's figures of each account, and the join page. An account whose guide application was
 * sent (GuideHandlers keeps it) is taken as accepted: its zone says isAboriginal; the identity
 * papers and licence it sent stay in review, as nothing here reviews them.
 */
public final class IncomeGuideHandlers {
    /** The custom retailer codes, by account id. */
    private static final Map<String, String> customCodes = new ConcurrentHashMap<>();
    /** The invitation code each account bound, by account id. */
    private static final Map<String, String> boundCodes = new ConcurrentHashMap<>();
    /** The users bound to each retailer by its codes (nickName, price, date as SeachRetailerUseCode lists them), by account id. */
    private static final Map<String, List<JSONObject>> binders = new ConcurrentHashMap<>();
    /** The guide centre of each accepted guide, by account id. */
    private static final Map<String, JSONObject> centres = new ConcurrentHashMap<>();
    /** The tour guide service each guide sent, by account id. */
    private static final Map<String, JSONObject> services = new ConcurrentHashMap<>();
    /** Each guide's own switches of its services (新奇玩法, 接送机, 包车向导, 徒步向导: on or off), by account id. */
    private static final Map<String, JSONObject> switches = new ConcurrentHashMap<>();
    /** The line services by the type guideServerOn sends. */
    private static final String[] LINE_SERVICES = {"接送机", "包车向导", "徒步向导"};
    private static volatile String joinUrl = "";

    /** The products that pay a rebate: city, type (1 新奇玩法 … 5 美食), title, packages (name, price, rebate). */
    private static final List<JSONObject> PRODUCTS = Arrays.asList(
            product(30, 1, "西湖夜游摇橹船", "成人", 99, 9.9f, "亲子", 150, 15),
            product(30, 2, "灵隐寺门票", "成人票", 45, 4.5f),
            product(30, 3, "杭州一日游", "标准团", 280, 30),
            product(12, 2, "故宫门票", "成人票", 60, 6),
            product(12, 1, "胡同骑行", "单人", 120, 12));

    /** The cities with local guides: id, name, how many guides. */
    private static final List<JSONObject> CITIES = Arrays.asList(city("30", "杭州", 3), city("12", "北京", 1));

    /** The spots a tour guide may serve, each with its guide grades. */
    private static final List<JSONObject> SPOTS = Arrays.asList(
            spot("1", "西湖风景名胜区", "初级导游￥200", "中级导游￥300"),
            spot("2", "灵隐寺", "初级导游￥150"),
            spot("3", "千岛湖", "初级导游￥260", "中级导游￥360"));

    private IncomeGuideHandlers() {
    }

    private static JSONObject product(int locationId, int type, String title, Object... packages) {
        JSONObject p = new JSONObject(true);
        p.put("locationId", locationId);
        p.put("title", title);
        p.put("rebateType", type);
        JSONArray list = new JSONArray();
        for (int i = 0; i < packages.length; i += 3) {
            JSONObject pack = new JSONObject(true);
            pack.put("name", packages[i]);
            pack.put("price", packages[i + 1]);
            pack.put("rebate", packages[i + 2]);
            list.add(pack);
        }
        p.put("package", list);
        return p;
    }

    private static JSONObject city(String id, String name, int count) {
        JSONObject c = new JSONObject(true);
        c.put("Id", id);
        c.put("LocationName", name);
        c.put("LocationCover", "");
        c.put("ProviderCount", count);
        return c;
    }

    private static JSONObject spot(String id, String name, String... grades) {
        JSONObject s = new JSONObject(true);
        s.put("tourGuideLevelId", id);
        s.put("tourLocationName", name);
        s.put("tourLocationPhoto", "");
        JSONArray levels = new JSONArray();
        for (String grade : grades) {
            levels.add(new JSONObject().fluentPut("tourGuideLevelPrice", grade));
        }
        s.put("tourGuideLevelList", levels);
        return s;
    }

    /** Whether the account is a local guide: its application was sent, and the stand-in accepts it. */
    public static boolean isGuide(String accountId) {
        return accountId != null && !accountId.isEmpty() && GuideHandlers.application(accountId) != null;
    }

    /** The join page's url (the zone's joinAboriginalUrl). */
    public static String joinUrl() {
        return joinUrl;
    }

    /** The invitation code the account bound, or null. */
    public static String boundCode(String accountId) {
        return boundCodes.get(accountId);
    }

    /** The users bound to the retailer (those who bound one of its codes). */
    static List<JSONObject> binders(String accountId) {
        return binders.getOrDefault(accountId, new ArrayList<>());
    }

    /** The tour guide service the account sent, as JSON text, or null. */
    public static String service(String accountId) {
        JSONObject service = services.get(accountId);
        return service == null ? null : service.toJSONString();
    }

    /** Whether the guide turned its service (新奇玩法, 接送机, 包车向导, 徒步向导) on, or null if it never turned it. */
    public static Boolean serviceSwitch(String accountId, String service) {
        JSONObject own = switches.get(accountId);
        return own == null ? null : own.getBoolean(service);
    }

    /** Whether the guide's service is on: as its switch was last turned, else as it offers it. */
    private static boolean serviceOn(String accountId, JSONArray offered, String service) {
        Boolean own = serviceSwitch(accountId, service);
        return own != null ? own : offered.contains(service);
    }

    /** The account's custom retailer code, or null. */
    public static String customCode(String accountId) {
        return customCodes.get(accountId);
    }

    /** The retailer code of an account: its custom one, else one made from its id. */
    private static String retailerCode(String accountId) {
        return customCodes.getOrDefault(accountId, "R" + accountId);
    }

    private static String account(JSONObject params, String name) {
        String id = params.getString(name);
        if (id == null || id.isEmpty()) {
            throw new ApiError(200010, "请先登录");
        }
        return id;
    }

    /**
     * A guide's service rows as the centre reads them (its serviceStatusTexts): the tour guide
     * service 6 (未验证导游服务) before its licence is sent, 7 (导游服务审核中) while it is in review,
     * else 4 (开启) or 5 (关闭) by its switch;
     * the others 4 where the guide turned them on, or offers them (its services in
     * AboriginalDeatil.json) and never turned them, else 5,
     * the car ones 2 (未验证车辆) or 3 (车辆审核中) until a car passed review.
     */
    private static JSONObject myService(StubServer server, String accountId, JSONObject personInfo) {
        JSONObject details = (JSONObject) DataSet.read(server, "api/AboriginalHelp/v1/AboriginalDeatil.json");
        JSONArray offered = accountId.startsWith("@") || !details.containsKey(accountId) ? new JSONArray()
                : details.getJSONObject(accountId).getJSONObject("user").getJSONArray("services");
        int carStatus = personInfo.getIntValue("myCarStatus");
        int carWait = carStatus == 1 ? 3 : 2;
        JSONObject myService = new JSONObject(true);
        myService.put("tourGuideStatus", !GuideHandlers.hasLicense(accountId) ? 6 : GuideHandlers.licenseStatus(accountId) == 1 ? 7
                : GuideHandlers.tourGuideSwitch(accountId, "isEnableTourGuideService") ? 4 : 5);
        myService.put("novelplayStatus", serviceOn(accountId, offered, "新奇玩法") ? 4 : 5);
        myService.put("transferStatus", carStatus != 2 ? carWait : serviceOn(accountId, offered, "接送机") ? 4 : 5);
        myService.put("haveCarStatus", carStatus != 2 ? carWait : serviceOn(accountId, offered, "包车向导") ? 4 : 5);
        myService.put("footCarStatus", serviceOn(accountId, offered, "徒步向导") ? 4 : 5);
        return myService;
    }

    private static JSONArray page(List<JSONObject> rows, int pageIndex, int pageSize) {
        int size = pageSize <= 0 ? rows.size() : pageSize;
        int from = Math.min(Math.max(pageIndex, 0) * size, rows.size());
        return new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(from + size, rows.size()))));
    }

    static void register(StubServer server) {
        joinUrl = server.getBaseUrl() + "/pic/join_aboriginal.html";

        // the guide centre: an accepted guide's own figures (none earned yet when it starts); the
        // data set's guides A1 and u2002 have their own (GetAboriginalHelpPersonalInfo.json, by account), and an
        // account that is no guide gets an error; the service rows read the guide's own state
        server.register("/api/GetAboriginalHelpPersonalInfo", (params, headers) -> {
            String accountId = params.getString("accId");
            JSONObject all = (JSONObject) DataSet.read(server, "api/GetAboriginalHelpPersonalInfo.json");
            JSONObject centre = isGuide(accountId) && !all.containsKey(accountId) ? null : (JSONObject) DataSet.pick(all, params);
            if (centre == null) {
                centres.computeIfAbsent(accountId, k -> JSON.parseObject("{\"cash\":{\"totalMoney\":0,"
                        + "\"cashAmount\":0,\"cashIngAmount\":0,\"pendingCash\":0,\"cashURL\":\"\",\"billURL\":\"\"},"
                        + "\"myOrder\":[{\"status\":0,\"count\":0,\"url\":\"\"},{\"status\":1,\"count\":0,\"url\":\"\"},"
                        + "{\"status\":2,\"count\":0,\"url\":\"\"},{\"status\":3,\"count\":0,\"url\":\"\"}],"
                        + "\"personInfo\":{\"identityStatus\":0,"
                        + "\"identityFailedReason\":\"\",\"myCarStatus\":0,\"tourGuideLicenseStatus\":0,"
                        + "\"serviceQRUrl\":\"\",\"serviceUrl\":\"\",\"helpCenterURL\":\"\"}}"));
                // nothing here reviews: identity papers sent with the application are in review (1), none sent 0
                JSONObject user = JSON.parseObject(GuideHandlers.application(accountId)).getJSONObject("user");
                centres.get(accountId).getJSONObject("personInfo").put("identityStatus",
                        user != null && user.getString("cardNumber") != null && !user.getString("cardNumber").isEmpty() ? 1 : 0);
                centre = centres.get(accountId);
            }
            // a licence sent here is in review (1), the data set's A1's passed (2), none sent 0
            centre.getJSONObject("personInfo").put("tourGuideLicenseStatus", GuideHandlers.licenseStatus(accountId));
            centre.put("myService", myService(server, accountId, centre.getJSONObject("personInfo")));
            return centre;
        });

        // novelPlayServerOn, guideServerOn (type 0 接送机, 1 包车向导, 2 徒步向导): the guide's switch
        // of that service, which its centre's row follows
        server.register("/api/AboriginalHelpServerOn", (params, headers) -> {
            switches.computeIfAbsent(account(params, "accId"), k -> new JSONObject()).put("新奇玩法", params.getBooleanValue("isOn"));
            return "";
        });
        server.register("/api/AboriginalHelp/V0/AboriginalHelpLineServiceServerOn", (params, headers) -> {
            int type = params.getIntValue("type");
            if (type < 0 || type >= LINE_SERVICES.length) {
                throw new ApiError(1, "没有这类服务");
            }
            switches.computeIfAbsent(account(params, "accId"), k -> new JSONObject()).put(LINE_SERVICES[type], params.getBooleanValue("isOn"));
            return "";
        });

        // product rebates of a city: the count of each type (0 all), and a page of one type
        // (0 all), sorted by the rebate of the first package when asked ("desc" / "asc")
        server.register("/api/Rebate/v1/GetProductRebateCount", (params, headers) -> {
            int locationId = params.getIntValue("locationId");
            int[] counts = new int[6];
            for (JSONObject p : PRODUCTS) {
                if (p.getIntValue("locationId") == locationId) {
                    counts[0]++;
                    counts[p.getIntValue("rebateType")]++;
                }
            }
            JSONArray out = new JSONArray();
            for (int type = 0; type < counts.length; type++) {
                if (type == 0 || counts[type] > 0) {
                    out.add(new JSONObject(true).fluentPut("rebateType", type).fluentPut("count", counts[type]));
                }
            }
            return out;
        });
        server.register("/api/Rebate/v1/GetProductRebateList", (params, headers) -> {
            int locationId = params.getIntValue("locationId");
            int type = params.getIntValue("rebateType");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject p : PRODUCTS) {
                if (p.getIntValue("locationId") == locationId && (type == 0 || p.getIntValue("rebateType") == type)) {
                    found.add(p);
                }
            }
            String sort = params.getString("sort");
            if ("desc".equals(sort) || "asc".equals(sort)) {
                found.sort((a, b) -> Float.compare(a.getJSONArray("package").getJSONObject(0).getFloatValue("rebate"),
                        b.getJSONArray("package").getJSONObject(0).getFloatValue("rebate")) * ("desc".equals(sort) ? -1 : 1));
            }
            return page(found, params.getIntValue("pageindex"), params.getIntValue("pagesize"));
        });

        // the retailer's QR code: the link that carries its retailer code
        server.register("/api/Retailer/v1/GetRetailerQRCode", (params, headers) ->
                server.getBaseUrl() + "/pic/retailer.html?code=" + retailerCode(account(params, "accountId")));
        // the custom retailer code: "" before one is set; a code is 4 to 12 letters or digits,
        // and one account's only
        server.register("/api/Retailer/v1/GetCustomRetailerCode", (params, headers) ->
                customCodes.getOrDefault(account(params, "accountId"), ""));
        server.register("/api/Retailer/v1/ApplyCustomRetailerCode", (params, headers) -> {
            String accountId = account(params, "accountId");
            String code = params.getString("code");
            if (code == null || !code.matches("[A-Za-z0-9]{4,12}")) {
                throw new ApiError(1, "分销码须为4到12位字母或数字");
            }
            for (Map.Entry<String, String> e : customCodes.entrySet()) {
                if (e.getValue().equalsIgnoreCase(code) && !e.getKey().equals(accountId)) {
                    throw new ApiError(1, "该分销码已被使用");
                }
            }
            customCodes.put(accountId, code);
            return code;
        });

        // invitation codes: the code the account bound ("" before); binding takes another
        // retailer's code (a custom code kept here, or "R" and an account id), once, and adds the
        // account to that retailer's bound users
        server.register("/api/InvitationCode/v1/GetInvitationCode", (params, headers) ->
                boundCodes.getOrDefault(account(params, "accId"), ""));
        server.register("/api/InvitationCode/v1/BindInvitationCode", (params, headers) -> {
            String accountId = account(params, "accId");
            String code = params.getString("code");
            if (boundCodes.containsKey(accountId)) {
                throw new ApiError(1, "您已绑定过邀请码");
            }
            if (code == null || !(customCodes.containsValue(code) || code.matches("R\\d+"))) {
                throw new ApiError(1, "邀请码不存在");
            }
            if (code.equals(retailerCode(accountId)) || code.equals("R" + accountId)) {
                throw new ApiError(1, "不能使用自己的邀请码");
            }
            boundCodes.put(accountId, code);
            String retailer = code.substring(1);
            for (Map.Entry<String, String> e : customCodes.entrySet()) {
                retailer = e.getValue().equals(code) ? e.getKey() : retailer;
            }
            AccountHandlers.Account me = AccountHandlers.of(server).accountById(accountId);
            binders.computeIfAbsent(retailer, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(new JSONObject(true)
                    .fluentPut("nickName", me == null ? accountId : me.detail.getString("userName")).fluentPut("price", "0.00")
                    .fluentPut("date", java.time.LocalDate.now().toString()));
            return code;
        });

        // the cities with local guides, a page at a time
        server.register("/api/AboriginalHelp/v1/GetAHCityList", (params, headers) ->
                page(CITIES, params.getIntValue("pageIndex"), params.getIntValue("pageSize")));

        // a tour guide of the data set (LocalGuideHandlers), by account
        server.register("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideDetail", (params, headers) -> {
            String accId = params.getString("TourGuideAccid");
            for (JSONObject g : LocalGuideHandlers.GUIDES) {
                if (g.getString("accId").equals(accId)) {
                    JSONObject detail = new JSONObject(true);
                    detail.putAll(g);
                    detail.remove("1");
                    detail.remove("2");
                    detail.remove("6");
                    return detail;
                }
            }
            throw new ApiError(1, "没有这位导游");
        });

        // the spots a logged-in tour guide may serve
        server.register("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideServerLocationList", (params, headers) -> {
            account(params, "accId");
            return page(SPOTS, params.getIntValue("pageIndex"), params.getIntValue("pageSize"));
        });

        // the tour guide's service: the languages offered, the service sent (its spots named by
        // their level ids, sent as a list's text "[1, 2]"), answered back to its guide
        String base = "/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuide";
        server.register(base + "ServerLanguageList", (params, headers) -> new JSONArray(Arrays.asList("中文", "英语", "日语", "韩语")));
        server.register(base + "AddTourGuideServer", (params, headers) -> {
            String accountId = account(params, "accId");
            JSONArray locations = new JSONArray();
            for (String id : params.getString("tourGuideLevelIdList").replaceAll("[\\[\\] ]", "").split(",")) {
                for (JSONObject spot : SPOTS) {
                    if (spot.getString("tourGuideLevelId").equals(id)) {
                        locations.add(new JSONObject(true).fluentPut("tourGuideLevelId", id)
                                .fluentPut("tourLocationName", spot.getString("tourLocationName")));
                    }
                }
            }
            if (locations.isEmpty()) {
                throw new ApiError(1, "请选择服务景区");
            }
            JSONObject service = new JSONObject(true);
            service.put("tourLocationList", locations);
            service.put("serverStartTime", params.getString("serverStartTime"));
            service.put("serverEndTime", params.getString("serverEndTime"));
            service.put("serverLanguageList", new JSONArray(new ArrayList<Object>(Arrays.asList(
                    params.getString("serverLanguageList").replaceAll("[\\[\\] ]", "").split(",")))));
            service.put("maxReceptionNumber", params.getString("maxReceptionNumber"));
            service.put("tourGuideFeature", params.getString("tourGuideFeature"));
            services.put(accountId, service);
            return "";
        });
        server.register(base + "GetTourGuideServer", (params, headers) -> {
            // the data set's guide A1 has its service (GetTourGuideServer.json) until it sends one
            JSONObject own = (JSONObject) DataSet.read(server, "api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideGetTourGuideServer.json");
            JSONObject service = services.getOrDefault(account(params, "accId"), own.getJSONObject(params.getString("accId")));
            if (service == null) {
                throw new ApiError(1, "您还没有设置导游服务");
            }
            return service;
        });
    }
}
