package com.braritor.manager;

import android.widget.ImageView;

import com.braritor.slidemenuframe.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shows pictures through Universal Image Loader.
 */
public class ImageLoader {
    private static DisplayImageOptions options;

    public static DisplayImageOptions getOptions() {
        if (options == null) {
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.game_goods_default)
                    .showImageOnFail(R.drawable.game_goods_default).cacheInMemory(true).cacheOnDisk(true).build();
        }
        return options;
    }

    /** The options of a person's head picture. */
    public static DisplayImageOptions getHeadOptions() {
        return getOptions();
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
