package com.braritor;

import android.content.Context;

import com.braritor.bean.Key;
import com.google.gson.Gson;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.tencent.tinker.loader.app.TinkerApplication;

import net.tsz.afinal.FinalHttp;

/**
 * <pre>
 *     @description : Tinker Application
 * </pre>
 */

public class ARoadTourismApp extends TinkerApplication {
    private static ARoadTourismApp instance;

    public ARoadTourismApp() {
        super(7, "com.braritor.ARoadTourismAppLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
        instance = this;
    }

    /** 老版本代码取应用对象的入口 */
    public static ARoadTourismApp getInstance() {
        return instance;
    }

    /** 图片服务器上按尺寸、质量取图的地址（同 ImageLoadManager） */
    public static String getImageServer(String pictureUrl, int heightpx, int widthpx, int quality) {
        return ImageLoadManager.getImageServer(pictureUrl, heightpx, widthpx, quality);
    }

    /** 屏幕宽度（像素） */
    public int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 老图片服务器的地址前缀（图片路径接在后面） */
    public String getOldImageServer(int width, int height) {
        return AppConfig.IMAGE_BASE_URL;
    }

    /** 向老接口核对景点钥匙（阻塞，勿在主线程调用）；网络或解析失败为 null */
    public Key getKey(int locationId, String keyword) {
        try {
            String json = (String) new FinalHttp().getSync(Config.SERVERADDR + "api/Key?key=" + keyword + "&locationId=" + locationId);
            return new Gson().fromJson(json, Key.class);
        } catch (Exception e) {
            return null;
        }
    }
}
