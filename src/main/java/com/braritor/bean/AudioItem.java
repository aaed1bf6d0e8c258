/*
 * Holds one audio entry. AttractionInfo matches audioType against its AUDIO_TYPE constants and
 * passes audioUrl with attrId to AudioUrlUtil.getAudioPath.
 */
package com.braritor.bean;

public class AudioItem {
    /**
     * 语音类型 introduce推荐 line线路 playRecommend 游览推荐
     */
    public String audioType;
    /**
     * 语音标题
     */
    public String audioTitle;
    /**
     * 语音名称
     */
    public String audioName;
    /**
     * 语音URL
     */
    public String audioUrl;

    public String getType() {
        return audioType;
    }

    @Override
    public String toString() {
        // Wraps each field in single quotes; a null field prints as 'null'.
        return "AudioItem{" +
                "audioType='" + audioType + '\'' +
                ", audioTitle='" + audioTitle + '\'' +
                ", audioName='" + audioName + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                '}';
    }
}
