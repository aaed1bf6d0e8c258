/*
 * Stand-in for capricorn ArcMenu (com.capricorn.ArcMenu, not served): the arc-shaped menu of the
 * older screens' audio controls. It holds the items callers add (with their click listeners) and
 * the state picked by qiehuan(int); it draws them in a plain row, without the arc animation.
 */
package com.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ArcMenu extends LinearLayout {
    private int state;

    public ArcMenu(Context context) {
        super(context);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addItem(View item, OnClickListener listener) {
        item.setOnClickListener(listener);
        addView(item);
    }

    /** 切换: picks the state of the control (0 playing, 1 paused, 2 finished). */
    public void qiehuan(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
