package com.braritor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * 图片处理
 */
public class BitmapUtils {

    public static Bitmap doBlur(Bitmap source, int radius) {
        return doBlur(source, radius, false);
    }

    /**
     * 盒式模糊，radius 为模糊半径；colorFilter 为 true 时再盖一层半透明黑色
     */
    public static Bitmap doBlur(Bitmap source, int radius, boolean colorFilter) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (radius >= 1 && w > 0 && h > 0) {
            int[] pix = new int[w * h];
            int[] out = new int[w * h];
            bitmap.getPixels(pix, 0, w, 0, 0, w, h);
            blurPass(pix, out, w, h, radius, true);
            blurPass(out, pix, w, h, radius, false);
            bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        }
        if (colorFilter) {
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(Color.argb(0x66, 0, 0, 0), PorterDuff.Mode.SRC_ATOP));
            new Canvas(bitmap).drawBitmap(bitmap, 0, 0, paint);
        }
        return bitmap;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
