/*
 * Shared Universal Image Loader options and display calls. getOptions builds the default options
 * once and reuses them: a placeholder shown while loading and on failure, with memory and disk
 * caching. The small and head options come from ImageLoadManager. Both displayImage forms pass
 * straight to the library's singleton, one of them with a loading listener.
 */
package com.braritor.manager;

import android.widget.ImageView;

import com.braritor.slidemenuframe.R;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shows pictures through Universal Image Loader.
 */
public class ImageLoader {
    private static DisplayImageOptions options;

    public static DisplayImageOptions getOptions() {
        // Built on the first call and kept in the static field, so every later call returns the
        // same options object.
        if (options == null) {
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.game_goods_default)
                    .showImageOnFail(R.drawable.game_goods_default).cacheInMemory(true).cacheOnDisk(true).build();
        }
        return options;
    }

    /** Small pictures: the same options as ImageLoadManager's. */
    public static DisplayImageOptions getSmallOptions() {
        return ImageLoadManager.getSmallOptions();
    }

    /** Head pictures: the same options as ImageLoadManager's. */
    public static DisplayImageOptions getHeadOptions() {
        return ImageLoadManager.getHeadOptions();
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        // The library class is named in full because this class's own name, ImageLoader, would
        // shadow it.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options,
                                    com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }
}
