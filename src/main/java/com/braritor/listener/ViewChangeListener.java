/*
 * Single callback that receives an int id.
 */
package com.braritor.listener;

/**
 * 页面更改监听
 *
 */
public interface ViewChangeListener {
    void onChangeView(int mId);
}
