package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Handlers for part 4, J10 (the AMap guide map of MapDetailActivity). Its spot data comes from the
 * same GetAliyunJSON as the Baidu guide map's, but MapDetailActivity decrypts with its own key
 * ("AES_KEY_16_BYTES", same IV): the stand-in answers its scenic area (id 2001, "东湖") with that
 * key, as it does the maps of data/map/amap.json (西湖 101, 灵隐寺 102, 雷峰塔 103), 1001 (黄鹤楼) with ScenicHandlers' map
 * and key, and any other id with an error. The detail (GetJingDian), nearby areas
 * (GetNearbyJingDianList) and recommendations (GetPRList) are plain data files.
 */
public final class MapGuideHandlers {

    static final int AMAP_SPOT_ID = 2001;
    static final String AMAP_KEY = "AES_KEY_16_BYTES";

    /** 东湖: three spots with an introduce audio each, a toilet and an entrance, one line */
    static final String AMAP_SPOT_JSON = "{\"id\":2001,\"spotId\":\"2001\",\"name\":\"东湖\",\"lat\":30.5550,\"lng\":114.3800,"
            + "\"initZoom\":16,\"rotation\":0,\"lasttime\":\"1\","
            + "\"attractionInfos\":["
            + "{\"id\":20011,\"spotId\":\"20011\",\"name\":\"听涛景区\",\"lat\":30.5550,\"lng\":114.3800,\"scope\":30,"
            + "\"isHot\":\"true\",\"tourScaleId\":1,\"simpleRemark\":\"东湖最早开发的景区\","
            + "\"audioList\":[{\"audioType\":\"introduce\",\"audioTitle\":\"听涛\",\"audioUrl\":\"${base}/pic/tingtao.mp3\"}]},"
            + "{\"id\":20012,\"spotId\":\"20012\",\"name\":\"磨山景区\",\"lat\":30.5480,\"lng\":114.4100,\"scope\":30,"
            + "\"tourScaleId\":1,\"simpleRemark\":\"楚文化游览区\",\"ttyurl\":\"${base}/web/vr-20012.html\","
            + "\"audioList\":[{\"audioType\":\"introduce\",\"audioTitle\":\"磨山\",\"audioUrl\":\"${base}/pic/moshan.mp3\"}]},"
            + "{\"id\":20013,\"spotId\":\"20013\",\"name\":\"落雁景区\",\"lat\":30.5600,\"lng\":114.4300,\"scope\":30,"
            + "\"tourScaleId\":2,\"simpleRemark\":\"湖边的水杉林\","
            + "\"audioList\":[{\"audioType\":\"introduce\",\"audioTitle\":\"落雁\",\"audioUrl\":\"${base}/pic/luoyan.mp3\"}]}],"
            + "\"devices\":[{\"id\":\"a1\",\"type\":\"厕所\",\"name\":\"听涛厕所\",\"lat\":30.5552,\"lng\":114.3805},"
            + "{\"id\":\"a2\",\"type\":\"出入口\",\"name\":\"东湖南门\",\"lat\":30.5530,\"lng\":114.3790}],"
            + "\"mapLines\":[{\"title\":\"环湖线路\",\"spotIds\":[\"20011\",\"20012\",\"20013\"]}]}";

    private MapGuideHandlers() {
    }

    static void register(StubServer server) {
        server.register("/api/TourMap/v1/GetAliyunJSON", (params, headers) -> {
            if (params.getIntValue("id") == AMAP_SPOT_ID) {
                return encrypt(AMAP_SPOT_JSON.replace("${base}", server.getBaseUrl()), AMAP_KEY);
            }
            // the data set's other AMap maps (西湖 101, 灵隐寺 102, 雷峰塔 103), by id
            JSONObject maps = (JSONObject) DataSet.read(server, "map/amap.json");
            if (maps.containsKey(params.getString("id"))) {
                return encrypt(maps.getString(params.getString("id")), AMAP_KEY);
            }
            if (params.getIntValue("id") == 1001) {
                return ScenicHandlers.encrypt(ScenicHandlers.SPOT_JSON.replace("${base}", server.getBaseUrl()));
            }
            throw new ApiError(1, "该景点没有导览图");
        });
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
