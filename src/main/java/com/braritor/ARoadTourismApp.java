package com.braritor;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * <pre>
 *     @description : Tinker Application
 * </pre>
 */

public class ARoadTourismApp extends TinkerApplication {

    public ARoadTourismApp() {
        super(7, "com.braritor.ARoadTourismAppLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

    /** The running application (the older screens' way to reach it). */
    public static ARoadTourismApp getInstance() {
        return (ARoadTourismApp) ARoadTourismAppLike.getInstance().getApplication();
    }

    /** The image server's url of a picture at the given size. */
    public String getImageServer(String pictureUrl, int heightpx, int widthpx, int quality) {
        return com.netease.nim.uikit.yilule_util.ImageLoadManager.getImageServer(pictureUrl, heightpx, widthpx, quality);
    }
}
