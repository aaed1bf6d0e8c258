/*
 * Callback receiving the wheel plus its old and new index.
 */
package com.priralor.wheel;

/**
 * 滚轮当前项改变时的回调
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
