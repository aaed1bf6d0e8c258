/*
 * Sets focus, dismissal on outside taps and a half-transparent black background; the content and
 * size come from whoever uses it.
 */
package com.braritor.widget;

import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * 弹出窗口的基类：可获得焦点，点外面关闭。
 */
public class BasePopWindow extends PopupWindow {

    public BasePopWindow() {
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
