package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handlers for the local guide's publishing (part 7): guide and pick-up services, novel plays,
 * and the file store that pictures are uploaded to. What is created is kept in memory: the lines
 * by id (guide services and novel plays alike, each with the fields the app sent) and the
 * uploaded files by key.
 */
public final class GuideHandlers {
    /** The lines created, by lineId: title, type, accId and, once published, all that was sent. */
    private static final Map<String, JSONObject> lines = new ConcurrentHashMap<>();
    /** The files uploaded, by key (base64 text as sent). */
    private static final Map<String, String> files = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private GuideHandlers() {
    }

    /** The line kept under lineId as JSON text, or null (plain text, so any class loader can read it). */
    public static String line(String lineId) {
        JSONObject line = lines.get(lineId);
        return line == null ? null : line.toJSONString();
    }

    /** Keeps an empty line under lineId, as if its title had been set before. */
    public static void addLine(String lineId) {
        lines.put(lineId, new JSONObject(true));
    }

    public static int lineCount() {
        return lines.size();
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

        // guideAdd / novelPlayAdd: the whole line for a lineId that has a title; it goes to
        // review (Status 1).
        Handler publish = (params, headers) -> {
            JSONObject line = lines.get(params.getString("lineId"));
            if (line == null) {
                throw new ApiError(1, "没有这条线路");
            }
            line.putAll(params);
            line.put("Status", 1);
            return "";
        };
        server.register("/api/AboriginalHelp/V0/AddAboriginalHelpLineService", publish);
        server.register("/api/AddAboriginalHelpLine", publish);

        // novelPlayPreview: the play as travellers will see it, which is what was sent.
        server.register("/api/AboriginalHelp/v1/NovelPlayPreview", (params, headers) -> params);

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
