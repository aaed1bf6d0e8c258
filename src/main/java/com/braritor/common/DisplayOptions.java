/*
 * Forwards to ImageLoadManager for Universal Image Loader display options, either the shared
 * default or options built around a given placeholder.
 */
package com.braritor.common;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载的显示选项：默认占位图，或给定的占位图。
 */
public class DisplayOptions {

    public static DisplayImageOptions getDefault() {
        return ImageLoadManager.getOptions();
    }

    /**
     * The resource id is passed through unchanged.
     */
    public static DisplayImageOptions withDefaultImage(int res) {
        return ImageLoadManager.getDisplayOptions(res);
    }
}
