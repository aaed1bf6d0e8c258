/*
 * Turns an attraction's audio reference into a usable address.
 */
package com.braritor;

import android.text.TextUtils;

/**
 * 景点音频的地址: 完整地址原样返回,文件名拼到景点的音频地址上。
 */
public class AudioUrlUtil {

    public static String getAudioPath(String attrId, String audioUrl) {
        // Empty, http or rooted values pass unchanged; a bare file name such as "intro.mp3" goes
        // to AppConfig's attraction url.
        if (TextUtils.isEmpty(audioUrl) || audioUrl.startsWith("http") || audioUrl.startsWith("/")) {
            return audioUrl;
        }
        return AppConfig.getAttractionAudioUrl(attrId, audioUrl);
    }
}
