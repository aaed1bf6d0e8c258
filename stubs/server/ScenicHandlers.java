package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Handlers for scenic spots: spot comments, error reports (kept in memory per server).
 * Field names are what com.braritor.bean.Comment reads.
 */
public final class ScenicHandlers {

    /** comments by spot id, newest first */
    public final Map<Integer, List<JSONObject>> comments = new HashMap<>();
    /** error reports and additions as sent (ErrorCorrection) */
    public final List<JSONObject> corrections = new ArrayList<>();
    private int nextCommentId = 100;

    /**
     * The scenic area whose guide map the stand-in serves (id 1001, "黄鹤楼"): four spots with an
     * audio each, a toilet, a line. Sent AES-encrypted as GetAliyunJSON is (the app's key is
     * R.string.key in res/values/strings.xml, its IV is in BaiduMapDetailActivity).
     */
    static final String SPOT_JSON = "{\"id\":1001,\"spotId\":\"1001\",\"name\":\"黄鹤楼\",\"lat\":30.5449,\"lng\":114.3023,"
            + "\"scope\":300,\"max\":19,\"initZoom\":17,\"rotation\":0,\"pic\":\"${base}/pic/spot.png\","
            + "\"simpleRemark\":\"江南三大名楼之一\",\"ttyurl\":\"${base}/vr/1001.html\",\"openTime\":\"08:00-18:00\",\"address\":\"武汉市武昌区蛇山西山坡特1号\","
            + "\"childs\":[{\"id\":10011,\"spotId\":\"10011\",\"name\":\"黄鹤楼主楼\",\"lat\":30.5449,\"lng\":114.3023,\"scope\":30,"
            + "\"hot\":true,\"hotValue\":90,\"audioList\":[{\"type\":\"introduce\",\"url\":\"${base}/pic/zhulou.mp3\"}],"
            + "\"subsubmaps\":[{\"id\":\"f1\",\"floor\":1,\"pic\":\"${base}/pic/spot.png\",\"childs\":["
            + "{\"smapId\":\"100111\",\"locationName\":\"一楼壁画\",\"dataType\":\"景点\",\"x\":120,\"y\":200}]}],"
            + "\"childs\":[{\"id\":100111,\"spotId\":\"100111\",\"name\":\"一楼壁画\",\"lat\":30.5449,\"lng\":114.3023,"
            + "\"scope\":10,\"audioList\":[{\"type\":\"introduce\",\"url\":\"${base}/pic/bihua.mp3\"}]}]},"
            + "{\"id\":10012,\"spotId\":\"10012\",\"name\":\"白云阁\",\"lat\":30.5438,\"lng\":114.3041,\"scope\":30,"
            + "\"hotValue\":60,\"audioList\":[{\"type\":\"introduce\",\"url\":\"${base}/pic/baiyunge.mp3\"}]},"
            + "{\"id\":10013,\"spotId\":\"10013\",\"name\":\"搁笔亭\",\"lat\":30.5443,\"lng\":114.3030,\"scope\":30,"
            + "\"hotValue\":40,\"audioList\":[{\"type\":\"introduce\",\"url\":\"${base}/pic/gebiting.mp3\"}]},"
            + "{\"id\":10014,\"spotId\":\"10014\",\"name\":\"岳飞亭\",\"lat\":30.5436,\"lng\":114.3012,\"scope\":30,"
            + "\"hotValue\":30,\"audioList\":[{\"type\":\"introduce\",\"url\":\"${base}/pic/yuefeiting.mp3\"}]}],"
            + "\"devices\":[{\"id\":\"d1\",\"type\":\"damen\",\"name\":\"东门\",\"lat\":30.5445,\"lng\":114.3050}],"
            + "\"toilet\":[{\"id\":\"t1\",\"type\":\"cesuo\",\"name\":\"东门厕所\",\"lat\":30.5446,\"lng\":114.3048}],"
            + "\"maplines\":[{\"id\":\"l1\",\"title\":\"经典线路\",\"childs\":[{\"locationId\":\"10011\",\"orderIndex\":1},{\"locationId\":\"10012\",\"orderIndex\":2}]}]}";
    static final String MAP_KEY = "Kx7mQ2pL9vR4tW1z";
    static final String MAP_IV = "0392039203920300";

    /** keys bound to a device or account (idCode), as GetKeys answers them (tests add keys here) */
    public final Map<String, List<Object>> keys = new HashMap<>();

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
        System.getProperties().put("stub.scenic.keys", h.keys);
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
        // PostComment: lid = spot id, pid = the comment replied to (null for a new one); the one
        // record keeps its writer's accountId, so 我的评论 lists and deletes it (MyRecordsHandlers)
        server.register("/api/Comments/v1/PostComment", (params, headers) -> {
            String content = params.getString("content");
            if (content == null || content.trim().isEmpty()) throw new ApiError(1, "评论内容不能为空");
            String reviewer = params.getString("accountId") != null ? AccountHandlers.name(server, params.getString("accountId")) : "游客";
            JSONObject c = h.addComment(params.getInteger("lid"), params.getString("pid"), reviewer, content);
            c.put("accountId", params.getString("accountId"));
            return c.getString("id");
        });
        // the guide map's lock, free listens and price: data/api/TourMap/v1/SeachTourMapValidate.json by LocationId
        // keys: what a device or account owns (put there by tests: the stand-in sells none); BindKey answers the first
        server.register("/api/TourMap/v1/GetKeys", (params, headers) -> h.keys.getOrDefault(params.getString("idCode"), new ArrayList<>()));
        // redeeming a scanned or typed key: a combination key (7 characters or fewer) of
        // data/api/TourMap/v1/UseCombinationKey.json opens its spots, the one asked for (useLocationId, 0 for
        // its first) among them; "INVITE-HHL-0001" is an invite key for scenic area 1001 (UseKey, for the
        // spot asked, refused for another). A redeemed key is kept for the device (idCode), a combination key with
        // the account signed in (uid), whose locked spot's package it opens (holds); a code is redeemed once
        server.register("/api/TourMap/v1/UseCombinationKey", (params, headers) -> {
            JSONObject code = ((JSONObject) DataSet.read(server, "api/TourMap/v1/UseCombinationKey.json")).getJSONObject(params.getString("key"));
            if (code == null) throw new ApiError(1, "Key无效");
            int at = params.getIntValue("useLocationId") == 0 ? 0 : code.getJSONArray("locationIds").indexOf(params.getString("useLocationId"));
            if (at < 0) throw new ApiError(1, "该Key不能用于此景点");
            JSONObject key = key(code.getJSONArray("locationIds").getString(at), code.getJSONArray("names").getString(at));
            key.putAll(code);
            key.put("key", params.getString("key"));
            key.put("uid", params.getString("uid"));
            return h.keep(params.getString("idCode"), key);
        });
        server.register("/api/TourMap/v1/GetKeyType", (params, headers) -> {
            if (!"INVITE-HHL-0001".equals(params.getString("key"))) throw new ApiError(1, "Key无效");
            JSONObject type = new JSONObject(true);
            type.put("status", "1");
            type.put("type", 1);
            type.put("locationId", "1001");
            return type;
        });
        server.register("/api/TourMap/v1/UseKey", (params, headers) -> {
            if (!"INVITE-HHL-0001".equals(params.getString("key"))) throw new ApiError(1, "Key无效");
            if (!"1001".equals(params.getString("locationId"))) throw new ApiError(1, "该Key不能用于此景点");
            JSONObject key = key("1001", "黄鹤楼");
            key.put("key", params.getString("key"));
            return h.keep(params.getString("idCode"), key);
        });
        server.register("/api/TourMap/v1/BindKey", (params, headers) -> {
            List<Object> owned = h.keys.get(params.getString("idCode"));
            if (owned == null || owned.isEmpty()) throw new ApiError(1, "没有可绑定的Key");
            return owned.get(0);
        });
        // a spot's kind, from the spot of the data set (ScaleType 2: a Baidu guide map)
        server.register("/api/TourData/v1/GetTourDataById", (params, headers) -> {
            JSONObject spot = DataSet.entry(server, "api/TourData/v2/GetJingDian.json", params.getString("id")).getJSONObject("PointTourData");
            JSONObject d = new JSONObject(true);
            d.put("Id", spot.getIntValue("Id"));
            d.put("ScaleType", spot.getIntValue("ScaleType"));
            d.put("Name", spot.getString("Name"));
            return d;
        });
        // payments answer unpaid: no order is made
        server.register("/api/TourMap/v1/KeyPayment", (params, headers) -> {
            throw new ApiError(1, "支付未完成");
        });
        server.register("/api/TourData/v1/ErrorCorrection", (params, headers) -> {
            h.corrections.add(params);
            return "";
        });
    }

    static JSONObject key(String locationId, String name) {
        JSONObject k = new JSONObject(true);
        k.put("locationId", locationId);
        k.put("locationIds", new String[]{locationId});
        k.put("name", name);
        k.put("names", new String[]{name});
        k.put("price", "6");
        k.put("userDate", System.currentTimeMillis());
        k.put("IsCanUse", true);
        return k;
    }

    /** Whether the account uid holds a key for the spot: one redeemed while it was signed in */
    @SuppressWarnings("unchecked")
    static boolean holds(String uid, String locationId) {
        for (List<Object> owned : ((Map<String, List<Object>>) System.getProperties().get("stub.scenic.keys")).values()) {
            for (Object k : owned) {
                if (uid != null && uid.equals(((Map<?, ?>) k).get("uid")) && locationId.equals(((Map<?, ?>) k).get("locationId"))) return true;
            }
        }
        return false;
    }

    private synchronized JSONObject keep(String idCode, JSONObject key) {
        // a code kept once is used
        for (List<Object> owned : keys.values()) {
            for (Object k : owned) {
                if (key.get("key") != null && key.get("key").equals(((Map<?, ?>) k).get("key"))) throw new ApiError(1, "该Key已被使用");
            }
        }
        keys.computeIfAbsent(idCode, c -> new ArrayList<>()).add(key);
        return key;
    }

    static String encrypt(String json) {
        try {
            byte[] plain = json.getBytes(StandardCharsets.UTF_8);
            byte[] padded = new byte[(plain.length + 15) / 16 * 16];
            java.util.Arrays.fill(padded, (byte) ' ');
            System.arraycopy(plain, 0, padded, 0, plain.length);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MAP_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(MAP_IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(padded));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
