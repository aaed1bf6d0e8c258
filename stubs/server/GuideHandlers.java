package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handlers for the local guide's publishing: guide and pick-up services, novel plays,
 * and the file store that pictures are uploaded to. What is created is kept in memory: the lines
 * by id (guide services and novel plays alike, each with the fields the app sent) and the
 * uploaded files by key.
 */
public final class GuideHandlers {
    /** The lines created, by lineId: title, type, accId and, once published, all that was sent. */
    private static final Map<String, JSONObject> lines = new ConcurrentHashMap<>();
    /** The files uploaded, by key (base64 text as sent). */
    private static final Map<String, String> files = new ConcurrentHashMap<>();
    /** The local guide applications, by account id, as the app sent them. */
    private static final Map<String, JSONObject> applications = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(1);
    /** Each tour guide's service switches, by account id (the data set's guide A1's first). */
    private static final Map<String, JSONObject> managements = new ConcurrentHashMap<>();

    /** Each tour guide's licence, by account id: the data set's A1's passed review. */
    private static final Map<String, JSONObject> licenses = new ConcurrentHashMap<>();
    /** The accounts whose licence was sent here: nothing reviews it, so it stays in review. */
    private static final java.util.Set<String> licensesInReview = ConcurrentHashMap.newKeySet();

    static {
        JSONObject tourGuideLicense = new JSONObject(true);
        tourGuideLicense.put("tourGuideLicense", "D-3301-000123");
        tourGuideLicense.put("tourGuideLicensePhoto", "");
        licenses.put("A1", tourGuideLicense);
        JSONObject spot = new JSONObject(true);
        spot.put("tourGuideLevelId", "1");
        spot.put("tourLocationName", "西湖风景名胜区");
        management("A1").put("tourLocationList", new com.alibaba.fastjson.JSONArray(java.util.Collections.singletonList(spot)));
    }

    /** The guide's switches: at first the guide service on, the others off, no spot. */
    private static JSONObject management(String accountId) {
        return managements.computeIfAbsent(accountId == null ? "" : accountId, k -> {
            JSONObject tourGuideManagement = new JSONObject(true);
            tourGuideManagement.put("tourGuideServiceStatus", "已通过");
            tourGuideManagement.put("isEnableTourGuideService", true);
            tourGuideManagement.put("isEnableTourLocationService", false);
            tourGuideManagement.put("isEnableAllDayService", false);
            tourGuideManagement.put("isEnableHaveCarService", false);
            tourGuideManagement.put("tourLocationList", new com.alibaba.fastjson.JSONArray());
            return tourGuideManagement;
        });
    }

    private GuideHandlers() {
    }

    /** The line kept under lineId as JSON text, or null (plain text, so any class loader can read it). */
    public static String line(String lineId) {
        JSONObject line = lines.get(lineId);
        return line == null ? null : line.toJSONString();
    }

    /** A line with that title as JSON text, or null. */
    public static String lineTitled(String title) {
        for (JSONObject line : lines.values()) {
            if (title.equals(line.getString("title"))) {
                return line.toJSONString();
            }
        }
        return null;
    }

    /** The published lines of the account and type (null: novel plays), as the lists read them. */
    private static com.alibaba.fastjson.JSONArray published(JSONObject params, Integer type) {
        com.alibaba.fastjson.JSONArray list = new com.alibaba.fastjson.JSONArray();
        for (JSONObject line : lines.values()) {
            if (line.getIntValue("Status") > 0 && String.valueOf(params.getString("accId")).equals(line.getString("accId"))
                    && java.util.Objects.equals(type, line.getInteger("type"))) {
                JSONObject row = new JSONObject(true);
                row.putAll(line);
                if (type == null) {
                    row.put("Name", line.getString("title"));
                    row.put("Price", line.getJSONObject("bookingnotes").getJSONObject("prices").getString("audltprice"));
                }
                list.add(row);
            }
        }
        return list;
    }

    /** Passes the review of a published line (Status 4, on sale), as the reviewers would. */
    public static void passReview(String lineId) {
        lines.get(lineId).put("Status", 4);
    }

    /** Keeps an empty line under lineId, as if its title had been set before. */
    public static void addLine(String lineId) {
        lines.put(lineId, new JSONObject(true));
    }

    /** Whether the tour guide's switch of that name is on ("isEnableTourGuideService" and so on). */
    public static boolean tourGuideSwitch(String accountId, String name) {
        return management(accountId).getBooleanValue(name);
    }

    /** Whether the account has a tour guide licence (sent, or the data set's). */
    public static boolean hasLicense(String accountId) {
        return accountId != null && licenses.containsKey(accountId);
    }

    /** The licence's status as the centre reads it: 0 none sent, 1 in review (sent here), 2 passed (the data set's). */
    public static int licenseStatus(String accountId) {
        return !hasLicense(accountId) ? 0 : licensesInReview.contains(accountId) ? 1 : 2;
    }

    /** The account's cars that passed review (data/api/AboriginalHelpCar.json by account: A1's), as Id and Name. */
    private static com.alibaba.fastjson.JSONArray cars(StubServer server, String accountId) {
        JSONObject all = (JSONObject) DataSet.read(server, "api/AboriginalHelpCar.json");
        return accountId != null && !accountId.startsWith("@") && all.containsKey(accountId)
                ? all.getJSONArray(accountId) : new com.alibaba.fastjson.JSONArray();
    }

    /** The application kept for an account, else the data set's (its guide A1's), else null. */
    private static JSONObject personalInfo(StubServer server, String accountId) {
        JSONObject all = (JSONObject) DataSet.read(server, "api/AboriginalHelp/v1/AboriginalPersonalInfo.json");
        JSONObject application = applications.get(accountId == null ? "" : accountId);
        return application != null || accountId == null || accountId.startsWith("@") ? application : all.getJSONObject(accountId);
    }

    public static int lineCount() {
        return lines.size();
    }

    /** The application kept for an account as JSON text, or null. */
    public static String application(String accountId) {
        JSONObject application = applications.get(accountId);
        return application == null ? null : application.toJSONString();
    }

    /** Keeps an application for an account, as if it had been sent before. */
    public static void addApplication(String accountId, String json) {
        applications.put(accountId, JSONObject.parseObject(json));
    }

    private static com.alibaba.fastjson.JSONArray tags(String... idsAndNames) {
        com.alibaba.fastjson.JSONArray tags = new com.alibaba.fastjson.JSONArray();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            JSONObject tag = new JSONObject(true);
            tag.put("Id", idsAndNames[i]);
            tag.put("Name", idsAndNames[i + 1]);
            tags.add(tag);
        }
        return tags;
    }

    static void register(StubServer server) {
        // guideAddTitle / novelPlayAddTitle: a new line for an empty lineId, else a new title;
        // the answer's val is the lineId.
        Handler title = (params, headers) -> {
            String name = params.getString("title");
            if (name == null || name.trim().isEmpty()) {
                throw new ApiError(1, "请填写标题");
            }
            String lineId = params.getString("lineId");
            if (lineId == null || lineId.isEmpty()) {
                lineId = "L" + nextId.getAndIncrement();
            } else if (!lines.containsKey(lineId)) {
                throw new ApiError(1, "没有这条线路");
            }
            JSONObject line = lines.computeIfAbsent(lineId, k -> new JSONObject(true));
            line.put("lineId", lineId);
            line.put("title", name);
            line.put("accId", params.getString("accId"));
            if (params.containsKey("type")) {
                line.put("type", params.getIntValue("type"));
            }
            line.put("Status", 0);
            return lineId;
        };
        server.register("/api/AboriginalHelp/V0/AddAboriginalHelpLineServiceTitle", title);
        server.register("/api/AddAboriginalHelpTitle", title);

        // guideAdd / novelPlayAdd: the whole line for a lineId that has a title, or a new line
        // for an empty lineId (a new form sent at once); it goes to review (Status 1).
        Handler publish = (params, headers) -> {
            String lineId = params.getString("lineId");
            if (lineId == null || lineId.isEmpty()) {
                lineId = "L" + nextId.getAndIncrement();
                lines.put(lineId, new JSONObject(true));
            }
            JSONObject line = lines.get(lineId);
            if (line == null) {
                throw new ApiError(1, "没有这条线路");
            }
            line.putAll(params);
            line.put("lineId", lineId);
            line.put("Status", 1);
            line.put("Creatime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            return "";
        };
        server.register("/api/AboriginalHelp/V0/AddAboriginalHelpLineService", publish);
        server.register("/api/AddAboriginalHelpLine", publish);

        // getGuideList (by type) / getNovelPlaylist (lines sent with no type): the lines the account
        // published, with their Status; a novel play also as the list reads it, Name and Price
        server.register("/api/AboriginalHelp/V0/AboriginalHelpLineServicelist", (params, headers) -> published(params, params.getInteger("type")));
        server.register("/api/AboriginalHelplist", (params, headers) -> published(params, null));

        // guideServiceOperation: action 2 (上架) puts the account's published line on sale (Status 4), 1 (下架) takes it off (3)
        server.register("/api/AboriginalHelp/V0/AboriginalHelpLineServiceOperation", (params, headers) -> {
            JSONObject line = lines.get(String.valueOf(params.getString("lineId")));
            if (line == null || line.getIntValue("Status") == 0 || !String.valueOf(params.getString("accId")).equals(line.getString("accId"))) {
                throw new ApiError(1, "没有这条线路");
            }
            line.put("Status", params.getIntValue("action") == 2 ? 4 : 3);
            return "";
        });

        // novelPlayPreview: the play as travellers will see it, which is what was sent.
        server.register("/api/AboriginalHelp/v1/NovelPlayPreview", (params, headers) -> params);

        // aboriginalRegister: keeps the application of the account it names, changing what it
        // sends of the one held (the data set's guide A1's, AboriginalPersonalInfo.json, at first),
        // with the name of its place (GetPlayLocalTourData's); aboriginalPersonalInfo answers it
        // back (null before the first one).
        server.register("/api/AboriginalHelp/v1/AboriginalRegister", (params, headers) -> {
            if (params.getJSONObject("aboriginal") == null) {
                throw new ApiError(1, "请填写基本信息");
            }
            String accountId = params.getString("accountId");
            JSONObject application = new JSONObject(true);
            JSONObject held = personalInfo(server, accountId);
            if (held != null) {
                application.putAll(held);
            }
            application.putAll(params);
            JSONObject places = (JSONObject) DataSet.read(server, "api/TourData/v1/GetPlayLocalTourData.json");
            if (params.getString("location") == null && places.containsKey(params.getString("locationId"))) {
                application.put("location", places.getJSONObject(params.getString("locationId")).getJSONObject("TourDate").getString("Name"));
            }
            applications.put(accountId == null ? "" : accountId, application);
            return "";
        });
        server.register("/api/AboriginalHelp/v1/AboriginalPersonalInfo", (params, headers) -> personalInfo(server, params.getString("accId")));

        // getNovelPlayTag: type 1 the kinds of play, type 2 the play tags of kind tagId, type 4 the
        // items a price may include.
        server.register("/api/AboriginalHelpLineTag", (params, headers) -> {
            switch (params.getIntValue("type")) {
                case 1:
                    return tags("1", "徒步", "2", "美食", "3", "人文");
                case 2:
                    if ("1".equals(params.getString("tagId"))) {
                        return tags("11", "古镇", "12", "山水", "13", "夜景");
                    }
                    return tags("21", "小吃", "22", "老街", "23", "博物馆");
                case 4:
                    return tags("41", "门票", "42", "餐饮", "43", "交通", "44", "导游服务");
                default:
                    throw new ApiError(1, "没有这类标签");
            }
        });

        // the tour guide's service management: the account's switches, which the ServerOn calls
        // turn (the guide service off turns the others off, and they stay off while it is), the
        // spots of the service it sent and the names of its cars
        String base = "/api/AboriginalHelpTourGuide/V0/AboriginalHelp";
        server.register(base + "TourGuideTourGuideManagementInfo", (params, headers) -> {
            JSONObject tourGuideManagement = management(params.getString("accId"));
            String service = IncomeGuideHandlers.service(params.getString("accId"));
            if (service != null) {
                tourGuideManagement.put("tourLocationList", JSONObject.parseObject(service).getJSONArray("tourLocationList"));
            }
            com.alibaba.fastjson.JSONArray carList = new com.alibaba.fastjson.JSONArray();
            for (Object car : cars(server, params.getString("accId"))) {
                carList.add(((JSONObject) car).getString("Name"));
            }
            tourGuideManagement.put("carList", carList);
            return tourGuideManagement;
        });
        server.register("/api/AboriginalHelpCar", (params, headers) -> cars(server, params.getString("accId")));
        String[][] switches = {{"TourGuideServerOn", "isEnableTourGuideService"},
                {"TourLocationServerOn", "isEnableTourLocationService"},
                {"TourGuideAllDayServerOn", "isEnableAllDayService"},
                {"TourGuideHaveCarServerOn", "isEnableHaveCarService"}};
        for (String[] pair : switches) {
            server.register(base + pair[0], (params, headers) -> {
                if (pair[0].equals("TourGuideHaveCarServerOn") && cars(server, params.getString("accId")).isEmpty()) {
                    throw new ApiError(1, "您还没有通过审核的车辆");
                }
                JSONObject management = management(params.getString("accId"));
                if (!pair[0].equals("TourGuideServerOn") && params.getBooleanValue("isOn")
                        && !management.getBooleanValue("isEnableTourGuideService")) {
                    throw new ApiError(1, "请先开启导游服务!");
                }
                management.put(pair[1], params.getBooleanValue("isOn"));
                if (!management.getBooleanValue("isEnableTourGuideService")) {
                    for (String[] other : switches) {
                        management.put(other[1], false);
                    }
                }
                return "";
            });
        }

        // the tour guide licence: kept for the account as sent (in review), answered back to it (none before)
        server.register(base + "TourGuideUploadTourGuideLicense", (params, headers) -> {
            if (params.getString("tourGuideLicense") == null || params.getString("tourGuideLicensePhoto") == null) {
                throw new ApiError(1, "请上传导游证");
            }
            JSONObject tourGuideLicense = new JSONObject(true);
            tourGuideLicense.put("tourGuideLicense", params.getString("tourGuideLicense"));
            tourGuideLicense.put("tourGuideLicensePhoto", params.getString("tourGuideLicensePhoto"));
            licenses.put(params.getString("accId") == null ? "" : params.getString("accId"), tourGuideLicense);
            licensesInReview.add(params.getString("accId") == null ? "" : params.getString("accId"));
            return "";
        });
        server.register(base + "TourGuideGetTourGuideLicense", (params, headers) -> {
            if (!hasLicense(params.getString("accId"))) {
                throw new ApiError(1, "您还没有上传导游证");
            }
            return licenses.get(params.getString("accId"));
        });

        // OssUploader: keeps the file and answers its URL.
        server.register("/oss/upload", (params, headers) -> {
            String key = params.getString("key");
            if (key == null || params.getString("data") == null) {
                throw new ApiError(1, "no file");
            }
            files.put(key, params.getString("data"));
            return server.getBaseUrl() + "/oss/" + key.replaceAll("[^A-Za-z0-9._-]", "_");
        });
    }
}
