/*
 * Passes a URL, target view and options straight to Universal Image Loader's singleton, writing
 * the library class by its full name.
 */
package com.braritor.manager;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shows pictures through Universal Image Loader.
 */
public class ImageManager {

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
