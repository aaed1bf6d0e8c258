/*
 * Builds Universal Image Loader display options that scale images exactly, cache them in memory
 * and on disk, and show caller-given drawables while loading, for an empty URI and on failure.
 */
package io.rong.imkit.widget.adapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageLoaderOptions {
    public static DisplayImageOptions getDisplayOptions(int resid) {
        // One resource covers all three states, so getDisplayOptions(r) gives the same options as
        // getDisplayOptions(r, r, r).
        return getDisplayOptions(resid, resid, resid);
    }

    public static DisplayImageOptions getDisplayOptions(int loadingOnResid, int emptyUriOnResid, int ofFailOnResid) {
        // considerExifParams makes the loader use the image's EXIF orientation when it decodes.
        return new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(loadingOnResid)
                .showImageForEmptyUri(emptyUriOnResid)
                .showImageOnFail(ofFailOnResid)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }
}
