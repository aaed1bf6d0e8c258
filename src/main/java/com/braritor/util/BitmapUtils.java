/*
 * Gathers bitmap operations: reading sizes, freeing image memory, making QR codes, rotating,
 * scaling, saving to a file or the gallery, drawing a view into a bitmap, and blurring. The
 * methods are separate static calls with no shared state. doBlur works on a mutable copy and runs
 * blurPass twice, first along rows into a scratch array and then along columns back again, before
 * an optional dark tint.
 */
package com.braritor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.braritor.ARoadTourismAppLike;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * The width in pixels of a drawable resource as decoded for this screen.
     */
    public static int getBitmapWidth(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated; outWidth is -1 on failure,
        // which max turns into 0.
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
        // The view drops the drawable before its bitmap is recycled, so it does not draw a
        // recycled bitmap.
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && !((BitmapDrawable) drawable).getBitmap().isRecycled()) {
            ((BitmapDrawable) drawable).getBitmap().recycle();
        }
    }

    /**
     * 生成边长为 size 像素的二维码；内容为空时返回 null。Callers catch WriterException, which the
     * encoder throws for a text it can't encode.
     */
    public static Bitmap Create2DCode(String content, int size) throws WriterException {
        if (content == null || content.length() == 0) {
            return null;
        }
        // ZXing grows the matrix to the code's minimum size when size is smaller, so width and
        // height are read back from it.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: pixel (x, y) sits at y * width + x; set modules are black.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** 旋转degree度 */
    public static Bitmap adjustPhotoRotation(Bitmap bitmap, float degree) {
        Matrix m = new Matrix();
        // Rotation is about the centre; createBitmap enlarges the output to fit, e.g. 100x50
        // turned 90 degrees gives 50x100.
        m.setRotate(degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** 按宽度reqWidth等比缩放 */
    public static Bitmap getScaledBitmap(Bitmap bitmap, int reqWidth) {
        if (bitmap == null || bitmap.getWidth() == 0) return bitmap;
        // Integer math keeps the aspect ratio with a height of at least 1 pixel, e.g. 400x300
        // scaled to width 200 gives 200x150.
        int height = Math.max(1, bitmap.getHeight() * reqWidth / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, reqWidth, height, true);
    }

    /**
     * 把图片存为 JPEG 文件；成功返回 true
     */
    public static boolean saveBitmap2file(Bitmap bitmap, String path, int quality) {
        java.io.File file = new java.io.File(path);
        // Parent folders are made first, since FileOutputStream fails without them.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public static void releaseBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }


    /**
     * 把整个视图（含滚动出屏的部分）画成一张图；视图没有大小时为 null
     */
    public static Bitmap getBitmapByView(ViewGroup view) {
        // Summing the child heights counts content scrolled off screen.
        int height = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            height += view.getChildAt(i).getHeight();
        }
        // createBitmap throws on a zero size, hence the early null.
        if (view.getWidth() <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 存进系统相册
     */
    public static String saveBitmapSystem(Bitmap bitmap) {
        // insertImage returns the new image's content URI as text, or null when the insert fails.
        return MediaStore.Images.Media.insertImage(
                ARoadTourismAppLike.getInstance().getApplication().getContentResolver(),
                bitmap, "share_" + System.currentTimeMillis(), null);
    }


    public static Bitmap doBlur(Bitmap source, int radius) {
        return doBlur(source, radius, false);
    }

    /**
     * 盒式模糊，radius 为模糊半径；colorFilter 为 true 时再盖一层半透明黑色
     */
    public static Bitmap doBlur(Bitmap source, int radius, boolean colorFilter) {
        // Blurring a mutable copy leaves the source untouched and lets the canvas draw on the
        // result.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A radius below 1 or an empty bitmap skips the blur, but the tint still applies.
        if (radius >= 1 && w > 0 && h > 0) {
            int[] pix = new int[w * h];
            int[] out = new int[w * h];
            bitmap.getPixels(pix, 0, w, 0, 0, w, h);
            // Row pass from pix into out, column pass back into pix: a separable box blur of
            // (2*radius+1) squared pixels away from the edges.
            blurPass(pix, out, w, h, radius, true);
            blurPass(out, pix, w, h, radius, false);
            bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        }
        if (colorFilter) {
            Paint paint = new Paint();
            // SRC_ATOP with alpha 0x66 darkens only pixels already present, so transparent areas
            // stay transparent.
            paint.setColorFilter(new PorterDuffColorFilter(Color.argb(0x66, 0, 0, 0), PorterDuff.Mode.SRC_ATOP));
            new Canvas(bitmap).drawBitmap(bitmap, 0, 0, paint);
        }
        return bitmap;
    }

    /**
     * A line is a row when horizontal, otherwise a column; each output pixel is the mean of its
     * window.
     */
    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends, so n shrinks near the edges, e.g. radius 2 at
                // i 0 averages k 0 to 2 with n 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each channel's mean stays under 256, so the shifts pack it back into one ARGB
                // int.
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    /** The bitmap scaled to width x height. */
    public static Bitmap big(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
