package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers for part 4 (scenic spots): spot comments, error reports (kept in memory per server).
 * Field names are what com.braritor.bean.Comment reads.
 */
public final class ScenicHandlers {

    /** comments by spot id, newest first */
    public final Map<Integer, List<JSONObject>> comments = new HashMap<>();
    /** error reports and additions as sent (ErrorCorrection) */
    public final List<JSONObject> corrections = new ArrayList<>();
    private int nextCommentId = 100;

    /**
     * Tests read what calls stored through the system properties "stub.scenic.comments" and
     * "stub.scenic.corrections" (plain java.util maps and lists: the tests' class loader is not
     * the server's).
     */

    private ScenicHandlers() {
    }

    static void register(StubServer server) {
        ScenicHandlers h = new ScenicHandlers();
        System.getProperties().put("stub.scenic.comments", h.comments);
        System.getProperties().put("stub.scenic.corrections", h.corrections);
        h.addComment(1001, null, "小鹿", "湖边的讲解很好听，推荐傍晚来。");
        h.addComment(1001, null, "阿木", "门口排队有点久，建议提前买票。");

        // GetParentComments: pid = spot id, paged (pageIndex from 1)
        server.register("/api/Comments/v1/GetParentComments", (params, headers) -> {
            List<JSONObject> all = h.comments.getOrDefault(params.getInteger("pid"), Collections.emptyList());
            int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 20;
            int page = Math.max(1, params.getIntValue("pageIndex"));
            JSONArray val = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) val.add(all.get(i));
            return val;
        });
        // PostComment: lid = spot id, pid = the comment replied to (null for a new one)
        server.register("/api/Comments/v1/PostComment", (params, headers) -> {
            String content = params.getString("content");
            if (content == null || content.trim().isEmpty()) throw new ApiError(1, "评论内容不能为空");
            String reviewer = params.getString("accountId") != null ? params.getString("accountId") : "游客";
            return h.addComment(params.getInteger("lid"), params.getString("pid"), reviewer, content).getString("id");
        });
        server.register("/api/BonusPoints/v1/SetBonusPoints", (params, headers) -> {
            JSONObject integration = new JSONObject(true);
            integration.put("bonusPoints", 0);
            integration.put("operation", "");
            return integration;
        });
        server.register("/api/TourData/v1/ErrorCorrection", (params, headers) -> {
            h.corrections.add(params);
            return "";
        });
    }

    private synchronized JSONObject addComment(Integer spotId, String parentId, String reviewer, String content) {
        JSONObject c = new JSONObject(true);
        c.put("id", String.valueOf(nextCommentId++));
        c.put("pid", parentId);
        c.put("reviewer", reviewer);
        c.put("content", content);
        c.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comments.computeIfAbsent(spotId, k -> new ArrayList<>()).add(0, c);
        return c;
    }
}
