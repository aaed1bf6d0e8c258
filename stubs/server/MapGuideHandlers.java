package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Handlers for the AMap guide map of MapDetailActivity. Its spot data comes from the
 * same GetAliyunJSON as the Baidu guide map's, but MapDetailActivity decrypts with its own key
 * ("AES_KEY_16_BYTES", same IV): the stand-in answers the maps of data/map/amap.json (西湖 101,
 * 灵隐寺 102, 雷峰塔 103) with that key, 1001 (黄鹤楼) and 2001 (东湖), whose pages open Baidu guide
 * maps (ScaleType 2), with ScenicHandlers' key, and any other id with an error. Both screens ask
 * GetAliyunJSON with the same path and id; what tells them apart is the entry each asks first for
 * that id: the Baidu screen (BaiduMapDetailActivity) its head, GetJsonDataAndVersion, the AMap screen
 * its detail, the old GetJingDian (v1, "sid"). An amap.json map last entered by the Baidu screen is
 * answered in the Baidu form (baiduForm: the same spots) with ScenicHandlers' key. The detail
 * (GetJingDian), the head (GetJsonDataAndVersion), nearby areas (GetNearbyJingDianList) and
 * recommendations (GetPRList) are plain data files. The maps of 101, 102, 103, 1001 and 2001 are also
 * served as their spots' offline packages (/pic/map_<id>.zip, the DownUrl of a spot page's 下载 and its
 * map screen's); a locked one's (locked) only to the account its DownUrl names (uid) holding a key for it
 * (the spot page's GetJingDian, v2, names the account asking; the map screen's, v1, names none).
 */
public final class MapGuideHandlers {

    static final String AMAP_KEY = "AES_KEY_16_BYTES";

    /** 东湖's Baidu guide map, in the form of 黄鹤楼's (ScenicHandlers.SPOT_JSON): three spots of its 听涛 area with an audio each, a gate, a toilet, a line */
    static final String EAST_LAKE_JSON = "{\"id\":2001,\"spotId\":\"2001\",\"name\":\"东湖\",\"lat\":30.5550,\"lng\":114.3800,"
            + "\"scope\":300,\"max\":19,\"initZoom\":16,\"rotation\":0,\"pic\":\"${base}/pic/spot.png\","
            + "\"simpleRemark\":\"武汉的城中湖\",\"openTime\":\"全天开放\",\"address\":\"武汉市武昌区沿湖大道16号\","
            + "\"childs\":[{\"id\":20011,\"spotId\":\"20011\",\"name\":\"行吟阁\",\"lat\":30.5572,\"lng\":114.3712,\"scope\":30,"
            + "\"hot\":true,\"hotValue\":90,\"simpleRemark\":\"纪念屈原的楼阁\",\"audioList\":[{\"type\":\"introduce\",\"url\":\"${base}/pic/xingyinge.mp3\"}]},"
            + "{\"id\":20012,\"spotId\":\"20012\",\"name\":\"长天楼\",\"lat\":30.5560,\"lng\":114.3738,\"scope\":30,"
            + "\"hotValue\":60,\"simpleRemark\":\"湖边的观景楼\",\"audioList\":[{\"type\":\"introduce\",\"url\":\"${base}/pic/changtianlou.mp3\"}]},"
            + "{\"id\":20013,\"spotId\":\"20013\",\"name\":\"屈原纪念馆\",\"lat\":30.5583,\"lng\":114.3698,\"scope\":30,"
            + "\"hotValue\":40,\"simpleRemark\":\"听涛景区的纪念馆\",\"audioList\":[{\"type\":\"introduce\",\"url\":\"${base}/pic/quyuan.mp3\"}]}],"
            + "\"devices\":[{\"id\":\"a2\",\"type\":\"damen\",\"name\":\"听涛南门\",\"lat\":30.5552,\"lng\":114.3730}],"
            + "\"toilet\":[{\"id\":\"a1\",\"type\":\"cesuo\",\"name\":\"听涛厕所\",\"lat\":30.5566,\"lng\":114.3725}],"
            + "\"maplines\":[{\"id\":\"l2\",\"title\":\"听涛线路\",\"childs\":[{\"locationId\":\"20011\",\"orderIndex\":1},"
            + "{\"locationId\":\"20012\",\"orderIndex\":2},{\"locationId\":\"20013\",\"orderIndex\":3}]}]}";

    private MapGuideHandlers() {
    }

    static void register(StubServer server) {
        // the ids whose last map screen entered was the Baidu one (its head asked), not the AMap one (its detail asked)
        Set<String> baiduEntered = ConcurrentHashMap.newKeySet();
        server.register("/api/TourMap/v1/GetJsonDataAndVersion", (params, headers) -> {
            baiduEntered.add(params.getString("locationId"));
            return DataSet.pick(DataSet.read(server, "api/TourMap/v1/GetJsonDataAndVersion.json"), params);
        });
        server.register("/api/TourData/v1/GetJingDian", (params, headers) -> {
            baiduEntered.remove(params.getString("sid"));
            return DataSet.pick(DataSet.read(server, "api/TourData/v1/GetJingDian.json"), params);
        });
        server.register("/api/TourMap/v1/GetAliyunJSON", (params, headers) ->
                mapData(server, params.getString("id"), baiduEntered.contains(params.getString("id"))));
        // the offline package of each spot's map (its detail's DownUrl): data.json, the map's data as
        // its spot page's map screen reads it, which the map reads offline once the package is unpacked
        // (asking no lock): a locked spot's is refused to any but a holder of its key
        for (String id : new String[]{"101", "102", "103", "1001", "2001"}) {
            server.registerFile("/pic/map_" + id + ".zip", query -> locked(server, id) && !ScenicHandlers.holds(query.getString("uid"), id)
                    ? null : zip("data.json", mapData(server, id, false)));
        }
    }

    /**
     * Whether id's package goes only to the holders of its key: an AMap map of amap.json whose lock
     * (SeachTourMapValidate's valid) is on (西湖 101); the Baidu maps' screen asks their lock offline.
     */
    static boolean locked(StubServer server, String id) {
        JSONObject lock = ((JSONObject) DataSet.read(server, "api/TourMap/v1/SeachTourMapValidate.json")).getJSONObject(id);
        return ((JSONObject) DataSet.read(server, "map/amap.json")).containsKey(id) && lock != null && lock.getBooleanValue("valid");
    }

    /**
     * The map of id, encrypted: the data set's AMap maps (西湖 101, 灵隐寺 102, 雷峰塔 103) in the form of
     * the screen that asks (baidu: the Baidu screen), 1001 and 2001 as Baidu maps; any other id an error.
     */
    static String mapData(StubServer server, String id, boolean baidu) {
        JSONObject maps = (JSONObject) DataSet.read(server, "map/amap.json");
        if (maps.containsKey(id)) {
            if (baidu) {
                return ScenicHandlers.encrypt(baiduForm(maps.getJSONObject(id)).toJSONString());
            }
            return encrypt(maps.getString(id), AMAP_KEY);
        }
        if ("1001".equals(id)) {
            return ScenicHandlers.encrypt(ScenicHandlers.SPOT_JSON.replace("${base}", server.getBaseUrl()));
        }
        if ("2001".equals(id)) {
            return ScenicHandlers.encrypt(EAST_LAKE_JSON.replace("${base}", server.getBaseUrl()));
        }
        throw new ApiError(1, "该景点没有导览图");
    }

    /** A zip of one file of the text */
    static byte[] zip(String name, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * An AMap map of amap.json in the Baidu guide map's form (BaiduFeatureSpot, as EAST_LAKE_JSON):
     * its spots as childs with their audio, its devices, the toilets among them, its lines.
     */
    static JSONObject baiduForm(JSONObject amap) {
        JSONObject spot = new JSONObject(true);
        for (String key : new String[]{"id", "spotId", "name", "lat", "lng", "initZoom", "rotation"}) {
            spot.put(key, amap.get(key));
        }
        spot.put("max", amap.get("maxZoom"));
        JSONArray childs = new JSONArray();
        for (Object o : amap.getJSONArray("attractionInfos")) {
            JSONObject info = (JSONObject) o;
            JSONObject child = new JSONObject(true);
            for (String key : new String[]{"id", "spotId", "name", "lat", "lng", "scope", "tourScaleId", "simpleRemark", "ttyurl", "hotValue"}) {
                child.put(key, info.get(key));
            }
            child.put("hot", info.getBooleanValue("isHot"));
            JSONArray audios = new JSONArray();
            for (Object a : info.getJSONArray("audioList")) {
                audios.add(new JSONObject(true).fluentPut("type", ((JSONObject) a).get("audioType")).fluentPut("url", ((JSONObject) a).get("audioUrl")));
            }
            child.put("audioList", audios);
            childs.add(child);
        }
        spot.put("childs", childs);
        JSONArray devices = amap.getJSONArray("devices");
        JSONArray toilets = new JSONArray();
        for (Object d : devices) {
            if ("厕所".equals(((JSONObject) d).getString("type"))) {
                toilets.add(d);
            }
        }
        spot.put("devices", devices);
        spot.put("toilet", toilets);
        JSONArray lines = new JSONArray();
        for (Object l : amap.getJSONArray("mapLines")) {
            JSONArray stops = new JSONArray();
            for (Object id : ((JSONObject) l).getJSONArray("spotIds")) {
                stops.add(new JSONObject(true).fluentPut("locationId", id).fluentPut("orderIndex", stops.size() + 1));
            }
            lines.add(new JSONObject(true).fluentPut("id", amap.getString("spotId") + "-" + (lines.size() + 1))
                    .fluentPut("title", ((JSONObject) l).get("title")).fluentPut("childs", stops));
        }
        spot.put("maplines", lines);
        return spot;
    }

    static String encrypt(String json, String key) {
        try {
            byte[] plain = json.getBytes(StandardCharsets.UTF_8);
            byte[] padded = new byte[(plain.length + 15) / 16 * 16];
            java.util.Arrays.fill(padded, (byte) ' ');
            System.arraycopy(plain, 0, padded, 0, plain.length);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(ScenicHandlers.MAP_IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(padded));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
