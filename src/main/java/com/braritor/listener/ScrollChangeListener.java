/*
 * Scroll callback carrying two pairs of horizontal and vertical integer values.
 */
package com.braritor.listener;

public interface ScrollChangeListener {
    void onScrollChanged(int dx, int dy, int beforeDx, int beforeDy);
}
