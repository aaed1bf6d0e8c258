package com.braritor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Picture helpers of the head editing: rotation read from EXIF, a size-capped decode, save and release.
 */
public class ImageUtils {

    /** The rotation in degrees the picture's EXIF asks for, 0 when none or unreadable. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Decodes the picture, halving its sides until the file size over the sample area is under maxSize bytes. */
    public static Bitmap getAutoSizeBitmap(int maxSize, String path) {
        long length = new File(path).length();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (length / ((long) options.inSampleSize * options.inSampleSize) > maxSize) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    public static boolean saveBitmap2file(Bitmap bitmap, String path, int quality) {
        return BitmapUtils.saveBitmap2file(bitmap, path, quality);
    }

    public static void releaseBitmap(Bitmap bitmap) {
        BitmapUtils.releaseBitmap(bitmap);
    }
}
