// Stand-in for ExoPlayer 2 (no served version has ExoPlayerFactory and ExtractorMediaSource together):
// the content type of a file name: DASH (.mpd), HLS (.m3u8), SmoothStreaming (.ism), else other.
package com.google.android.exoplayer2.util;

public class Util {
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    public static int inferContentType(String fileName) {
        if (fileName == null) {
            return TYPE_OTHER;
        }
        String name = fileName.toLowerCase();
        if (name.endsWith(".mpd")) {
            return TYPE_DASH;
        } else if (name.endsWith(".m3u8")) {
            return TYPE_HLS;
        } else if (name.endsWith(".ism") || name.endsWith(".isml")) {
            return TYPE_SS;
        }
        return TYPE_OTHER;
    }
}
