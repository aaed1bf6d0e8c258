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
}
