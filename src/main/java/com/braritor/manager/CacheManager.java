/*
 * Measures and clears on-disk caches, and reads and writes single shared-preference values. Sizes
 * are summed recursively by folderSize and rendered by format as kilobytes or megabytes with two
 * decimals. clearCacheFolder deletes by age, depth first. The preference helpers pick the typed
 * getter or putter from the runtime type of the default or value. A value must therefore be read
 * back with a default of the type it was saved as.
 */
package com.braritor.manager;

import android.content.Context;

import com.braritor.net.RestClient;
import com.netease.nimlib.sdk.NIMClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Locale;

/**
 * Cache sizes for the settings screen and clearing of cache folders.
 */
public class CacheManager {

    private CacheManager() {
    }

    /**
     * Deletes the files of the folder (and its sub-folders) last changed before curTime; returns
     * how many were deleted.
     */
    public static int clearCacheFolder(File dir, long curTime) {
        int deleted = 0;
        // A null, missing or non-directory argument deletes nothing and returns 0.
        if (dir == null || !dir.isDirectory()) {
            return deleted;
        }
        // listFiles gives null on an I/O error or when the folder can't be listed. That case
        // counts as nothing deleted.
        File[] children = dir.listFiles();
        if (children == null) {
            return deleted;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleted += clearCacheFolder(child, curTime);
            }
            // A sub-folder is tried after its contents are cleared. File.delete fails on a folder
            // that still holds files, so a folder goes only once it is empty. Deleted folders add
            // to the count too.
            if (child.lastModified() < curTime && child.delete()) {
                deleted++;
            }
        }
        return deleted;
    }

    /**
     * The app's cache: its cache folder, the REST cache and the image cache, e.g. "12.50kb".
     */
    public static String sumcache(Context context) {
        // A missing cache folder adds 0, because folderSize checks exists first.
        long size = folderSize(context.getCacheDir());
        // RestClient may report no size. A null is skipped instead of unboxed.
        Long restCache = RestClient.getCacheSize();
        if (restCache != null) {
            size += restCache;
        }
        if (ImageLoader.getInstance().isInited()) {
            File imageDir = ImageLoader.getInstance().getDiskCache().getDirectory();
            // When the image cache is the app cache folder itself, it is skipped so the same bytes
            // are not counted twice.
            if (imageDir != null && !imageDir.equals(context.getCacheDir())) {
                size += folderSize(imageDir);
            }
        }
        return format(size);
    }

    /**
     * The chat (IM) cache, e.g. "0.00kb".
     */
    public static String sumImCache(Context context) {
        // A null SDK path shows as 0.00kb.
        String path = NIMClient.getSdkStorageDirPath();
        return format(path == null ? 0 : folderSize(new File(path)));
    }

    /**
     * Returns a file's length, or the recursive sum of a folder's entries. A missing file, or a
     * folder that cannot be listed, adds 0.
     */
    static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    static String format(long bytes) {
        // Values of 1 MiB and above show as megabytes, e.g. 3,145,728 bytes gives 3.00mb. Smaller
        // values show as kilobytes, e.g. 1,536 bytes gives 1.50kb. Locale.US keeps the decimal
        // point a dot.
        if (bytes >= 1024L * 1024) {
            return String.format(Locale.US, "%.2fmb", bytes / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fkb", bytes / 1024f);
    }

    /**
     * A value kept in the shared preferences named file, read as the type of defValue (text,
     * flag, number).
     */
    public static Object getData(String file, String key, Object defValue) {
        android.content.SharedPreferences sp = com.braritor.ARoadTourismAppLike.getInstance().getApplication()
                .getSharedPreferences(file, Context.MODE_PRIVATE);
        // The branch follows defValue's runtime type. A null default fails every instanceof test
        // and falls through to getString, returning null when the key is absent.
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        }
        return sp.getString(key, (String) defValue);
    }

    public static void saveData(String file, String key, Object value) {
        android.content.SharedPreferences.Editor editor = com.braritor.ARoadTourismAppLike.getInstance().getApplication()
                .getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, such as a Float, is stored as its toString text. It must be read
            // back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply saves to memory at once and writes the file in the background, without reporting
        // failure.
        editor.apply();
    }
}
