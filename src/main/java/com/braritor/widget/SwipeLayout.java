package com.braritor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list row whose last child is a menu (delete and the like) beside the row's content; the menu
 * can be hidden for rows that must not offer it.
 */
public class SwipeLayout extends LinearLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides (true) or shows the menu. */
    public void setHideMenu(boolean hide) {
        if (getChildCount() > 1) {
            getChildAt(getChildCount() - 1).setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }
}
