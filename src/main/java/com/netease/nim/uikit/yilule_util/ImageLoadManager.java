/*
 * Wraps the Universal Image Loader singleton. Callers init it once with a Context, pick one of
 * several lazily built DisplayImageOptions, then call a display method with a URL. Most display
 * paths pass the URL through getPicture, which turns empty input into null and adds a fixed suffix
 * to http URLs containing photoshare or picstore. displayClipImage instead adds a width and height
 * suffix, and displayOriginalImage passes the URL untouched. The cached option fields are static,
 * shared by every caller, and built on first request.
 */
package com.netease.nim.uikit.yilule_util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.netease.nim.uikit.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Image下载 管理和初始化图片加载模块
 *
 */
public class ImageLoadManager {

    /**
     * Created on the first getOptions call and then reused. All four cached option fields are
     * built the same way, with the placeholder drawable.
     */
    static DisplayImageOptions options;

    static DisplayImageOptions changeImageScaleTypesmallOptions;
    static DisplayImageOptions headOptions;
    static DisplayImageOptions smallOptions;



    public static void initImageLoader(Context context) {

        // Checking isInited first means repeated calls keep the configuration from the first call,
        // built from library defaults for that Context.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
            ImageLoader.getInstance().init(config);
        }
    }


    public static DisplayImageOptions getOptions() {
        if (options == null) {
            options = getDisplayOptions(R.drawable.placeholder);
        }
        return options;
    }



    public static DisplayImageOptions getChageChangeImageScaleTypeSmallOptions() {
        if (changeImageScaleTypesmallOptions == null) {
            changeImageScaleTypesmallOptions = getDisplayOptions(R.drawable.placeholder);
        }
        return changeImageScaleTypesmallOptions;
    }



    public static DisplayImageOptions getHeadOptions() {
        if (headOptions == null) {
            headOptions = getDisplayOptions(R.drawable.placeholder);
        }
        return headOptions;
    }

    public static DisplayImageOptions getSmallOptions() {
        if (smallOptions == null) {
            smallOptions = getDisplayOptions(R.drawable.placeholder);
        }
        return smallOptions;
    }



    /**
     * Uses one drawable for the loading, empty-URI and failure states; for example,
     * getDisplayOptions(R.drawable.placeholder) shows placeholder in all three.
     */
    public static DisplayImageOptions getDisplayOptions(int res) {
        return getDisplayOptions(res, res, res);
    }


    /**
     * Same scaling and caching as the three-argument form, but with no placeholder drawables and
     * no fade-in displayer.
     */
    public static DisplayImageOptions getDisplayOptions() {
        return new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }


    /**
     * 基础默认的加载图片的选项
     */
    public static DisplayImageOptions getDisplayOptions(int loadingRes, int emptyUriRes, int failRes) {
        // FadeInBitmapDisplayer(500, true, false, false) fades over 500 ms only when the image
        // came from the network, not from the disk or memory cache. EXACTLY scaling decodes the
        // bitmap down to the target size.
        return new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(loadingRes).showImageForEmptyUri(emptyUriRes).showImageOnFail(failRes)
                .displayer(new FadeInBitmapDisplayer(500, true, false, false)).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    public static String getThumbnail(String pictureUrl) {
        // Appends a fixed suffix without checking for an existing one, so "p.jpg" becomes
        // "p.jpg@750w_1l" and a second call adds it again.
        return pictureUrl + "@750w_1l";

    }



    public static String getImageServer(String pictureUrl, int heightpx, int widthpx, int quality) {

        // Returns pictureUrl as given; height, width and quality do not change the result.
        return pictureUrl;


    }
    private static String getPicture(String pictureUrl) {

        // TextUtils.isEmpty is true for null and zero-length strings, and both are returned as
        // null.
        if (TextUtils.isEmpty(pictureUrl))
            pictureUrl = null;

        else if (pictureUrl.startsWith("http") && (pictureUrl.contains("photoshare") || pictureUrl.contains("picstore"))) {

            // Only URLs starting with http and containing photoshare or picstore reach here; any
            // other URL is returned unchanged.
            pictureUrl = getThumbnail(pictureUrl);

        }

        return pictureUrl;

    }


    public static String getClipUrl(String pictureUrl, int width, int height) {

        if (TextUtils.isEmpty(pictureUrl))
            pictureUrl = null;

        else if (pictureUrl.startsWith("http") && (pictureUrl.contains("photoshare") || pictureUrl.contains("picstore"))) {

            // For width 200 and height 100, the URL gains "@200w_100h_1l_1e_1c". The same
            // empty-input and substring checks as getPicture apply.
            pictureUrl = pictureUrl + "@" + width + "w_" + height + "h_1l_1e_1c";

        }

        return pictureUrl;

    }



    public static void displayClipImage(String imageUri, int width, int height, ImageView imageView, DisplayImageOptions options) {
        // Routes through getClipUrl rather than getPicture, so matching URLs get the clip suffix
        // instead of the thumbnail one.
        ImageLoader.getInstance().displayImage(getClipUrl(imageUri, width, height), imageView, options);
    }


    public static void displayOriginalImage(String imageUri, ImageView imageView, DisplayImageOptions options) {
        // Passes imageUri to the loader unchanged, skipping both URL rewrites.
        ImageLoader.getInstance().displayImage(imageUri, imageView, options);
    }



    public static void displayImage(String imageUri, ImageAware imageAware, DisplayImageOptions options) {
        // Targets an ImageAware instead of an ImageView. The overloads below differ only in the
        // listeners they forward.
        ImageLoader.getInstance().displayImage(getPicture(imageUri), imageAware, options);
    }


    /**
     * 加载图片
     */
    public static void displayImage(String imageUri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(ImageLoadManager.getPicture(imageUri), imageView, options);
    }

    /**
     * 加载图片
     */

    public static void displayImage(String imageUri, ImageView imageView, DisplayImageOptions options,
                                    com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {

        ImageLoader.getInstance().displayImage(ImageLoadManager.getPicture(imageUri), imageView, options, listener);

    }

    /**
     * 加载图片
     */

    public static void displayImage(String imageUri, ImageView imageView, DisplayImageOptions options,
                                    com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {

        ImageLoader.getInstance().displayImage(getPicture(imageUri), imageView, options, listener, progressListener);

    }

}
