/*
 * Covers file chores: recursive delete, free external storage, zip extraction, opening a file in
 * another app, and existence and folder checks. Each is a standalone static call; unZip logs an
 * IOException and stops, and deleteFile ignores a failed delete.
 */
package com.braritor.util;

import android.os.Environment;
import android.os.StatFs;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers.
 */
public class FileUtils {

    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file, so only folders recurse; children go first because
        // only an empty folder can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** 外部存储的剩余空间（MB） */
    public static long getSDFreeSize() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available bytes become whole megabytes rounded down, e.g. 1.5 MB reports 1.
        return sf.getAvailableBytes() / (1024 * 1024);
    }

    /** 把zip解压到目录outDir */
    public static void unZip(String zipPath, String outDir) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            File root = new File(outDir).getCanonicalFile();
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                // Canonical paths resolve ".." and links, so the prefix check compares real
                // locations.
                File out = new File(root, entry.getName()).getCanonicalFile();
                String base = root.getPath().endsWith(File.separator) ? root.getPath() : root.getPath() + File.separator;
                // Entries landing outside outDir, such as "../x", are skipped; the trailing
                // separator keeps a sibling like "out2" from matching "out".
                if (!out.equals(root) && !out.getPath().startsWith(base)) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A zip may omit directory entries, so the parents are made for each file.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            LogUtil.e("unzip " + zipPath + ": " + e);
        }
    }

    /**
     * Opens the file with the app that handles its kind (an .apk: the package installer).
     */
    public static void openFile(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), file.getName().endsWith(".apk")
                ? "application/vnd.android.package-archive" : "*/*");
        context.startActivity(intent);
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Makes the folder (and its parents) when it is not there. */
    public static void createFolder(String path) {
        File folder = new File(path);
        // mkdirs also makes missing parents; its result is ignored.
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }
}
