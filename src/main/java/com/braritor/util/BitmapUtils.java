package com.braritor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * The width in pixels of a drawable resource as decoded for this screen.
     */
    public static int getBitmapWidth(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return Math.max(options.outWidth, 0);
    }

    /**
     * Lets go of the bitmap an image view shows.
     */
    public static void releaseImageView(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && !((BitmapDrawable) drawable).getBitmap().isRecycled()) {
            ((BitmapDrawable) drawable).getBitmap().recycle();
        }
    }

    /** 旋转degree度 */
    public static Bitmap adjustPhotoRotation(Bitmap bitmap, float degree) {
        Matrix m = new Matrix();
        m.setRotate(degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** 按宽度reqWidth等比缩放 */
    public static Bitmap getScaledBitmap(Bitmap bitmap, int reqWidth) {
        if (bitmap == null || bitmap.getWidth() == 0) return bitmap;
        int height = Math.max(1, bitmap.getHeight() * reqWidth / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, reqWidth, height, true);
    }

    public static void releaseBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }
}
