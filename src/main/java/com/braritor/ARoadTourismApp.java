package com.braritor;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.tencent.tinker.loader.app.TinkerApplication;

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
}
