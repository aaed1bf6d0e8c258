/*
 * Free space on external storage in whole megabytes, rounded down; 1,000,000 free blocks of 4096
 * bytes give 3906.
 */
package com.braritor.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * SD 卡剩余空间（MB）.
 */
public class SDcardUtil {

    public static long getSDFreeSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / 1024 / 1024;
    }
}
