/*
 * Hands out the default display options from ImageLoadManager, so callers here get that same set
 * of options.
 */
package com.braritor.manager;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载的默认显示选项（同 ImageLoadManager）.
 */
public class ImageloaderManager {

    public static DisplayImageOptions getOptions() {
        return ImageLoadManager.getOptions();
    }
}
