package com.braritor;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps the pictures it takes.
 */
public class ImagePathHelper {

    /** A path (no extension) named by the given number in the app's picture folder; the folder is made if missing. */
    public static String getAttractionRootDirectory(long name) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/.intelligentguide/attraction/");
        dir.mkdirs();
        return new File(dir, String.valueOf(name)).getPath();
    }
}
