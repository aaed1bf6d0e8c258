package com.braritor.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片旋转、缩放和回收。
 */
public class BitmapUtils {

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
