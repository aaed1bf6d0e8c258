/*
 * A Universal Image Loader displayer that shows each loaded bitmap with rounded corners by
 * wrapping it in the library's RoundedDrawable.
 */
package com.braritor.views;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable;

public class RoundedBitmapDisplayer implements BitmapDisplayer {

    protected final int cornerRadius;

    public RoundedBitmapDisplayer() {
        // The default radius of 0 gives square corners.
        this(0);
    }

    public RoundedBitmapDisplayer(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageView targets are accepted; any other ImageAware causes an
        // IllegalArgumentException.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        // The last argument is a margin of 0, so the image fills the drawable's bounds.
        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, 0));
    }
}
