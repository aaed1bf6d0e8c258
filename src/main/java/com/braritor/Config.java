/*
 * Shared constants: the web API base address, a per-id map tile URL template, the photo album
 * height-to-width ratio, and the current and older storage folders.
 */
package com.braritor;

import android.os.Environment;

public class Config {
    public static final String SERVERADDR = "http://webapi.tourguide.example:5580/";
    //定位图片外部链接
    public static String getTourMapImageURL(final int offlineid) {
        // The id is filled in, and three %d placeholders remain in the returned string.
        return "http://bmtiles.tourguide.example/amap/tiles/" + offlineid + "/%d/%d_%d.png";
    }

    public static final int PHOTOALBUMPROPORTIONDENOMINATOR = 640;

    public static final int PHOTOALBUMPROPORTIONMOLECULE = 450;

    //新版本的文件存放路径
    public static final String NEWFILENAME = ".intelligentguide";
    public static final String NEWFILEPATH = Environment.getExternalStorageDirectory()
            + "/"+ NEWFILENAME + "/";

    //老版本的文件存放路径
    public static final String OLDFILEPATH = Environment.getExternalStorageDirectory() + "/.智能导游/";
}
