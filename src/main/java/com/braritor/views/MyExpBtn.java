/*
 * An image button that only carries the experience page address set through setExpUrl, for whoever
 * handles its click; it adds no drawing or touch behaviour of its own.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 景点弹窗的“体验”按钮：记着体验页的地址.
 */
public class MyExpBtn extends ImageButton {
    private String expUrl;

    public MyExpBtn(Context context) {
        super(context);
    }

    public MyExpBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getExpUrl() {
        return expUrl;
    }

    public void setExpUrl(String expUrl) {
        this.expUrl = expUrl;
    }
}
