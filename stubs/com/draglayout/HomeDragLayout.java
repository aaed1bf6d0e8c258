/*
 * Stand-in for the draglayout library's HomeDragLayout (com.draglayout, not served): the home
 * screen layout whose content slides aside to show a side menu. It keeps the state that open()
 * and close() set and hands it back from getStatus(); it does not animate.
 */
package com.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HomeDragLayout extends FrameLayout {

    public enum Status {
        Drag, Open, Close
    }

    private Status status = Status.Close;

    public HomeDragLayout(Context context) {
        super(context);
    }

    public HomeDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Status getStatus() {
        return status;
    }

    public void open() {
        status = Status.Open;
    }

    public void close() {
        status = Status.Close;
    }
}
