/*
 * Seven fields, each behind a getter and setter pair. A list item leaves content and audio null
 * and zan at 0, so a screen should not treat those as the detail's values until the detail is
 * loaded.
 */
package com.braritor.bean;

/**
 * 语音攻略：列表项和详情（详情另带内容、音频和点赞数）
 */
public class SelectedRaiders {
    private String id;
    private String title;
    private String cover;
    /**
     * Text as sent, so sorting by it compares strings unless it is parsed first.
     */
    private String updateTime;
    private String content;
    private String audio;
    /**
     * A like count that defaults to 0, so a list item reads as having no likes.
     */
    private int zan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }
}
