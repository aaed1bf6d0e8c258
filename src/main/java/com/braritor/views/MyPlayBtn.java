/*
 * An image button that only carries the narration audio address and the spot name set on it, so
 * its click handler can read what to play and what to show. Both stay null until they are set.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 景点弹窗的播放按钮：记着要播的讲解地址和景点名.
 */
public class MyPlayBtn extends ImageButton {
    private String mp3Url;
    private String tourName;

    public MyPlayBtn(Context context) {
        super(context);
    }

    public MyPlayBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }
}
