/*
 * Scrolls the root so a chosen view stays above the soft keyboard, rechecking at every global
 * layout.
 */
package com.braritor.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时把布局上移，让指定的view露在键盘上方。
 */
public class KeyboardUtil {

    public static void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int invisibleHeight = root.getRootView().getHeight() - rect.bottom;
                // A hidden height over 100 px, such as root 1920 px with frame bottom 1100, is
                // taken to mean the keyboard is open.
                if (invisibleHeight > 100) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    // A view ending at 1200 with frame bottom 1100 scrolls the root up 100; a view
                    // that is already above the frame causes no scroll.
                    int scrollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    if (scrollHeight > 0) root.scrollTo(0, scrollHeight);
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });
    }
}
