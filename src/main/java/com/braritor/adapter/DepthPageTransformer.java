/*
 * Animates swipes between ViewPager pages: the page moving off to the left stays unchanged, while
 * the page coming in from the right fades in and grows from 75% size.
 */
package com.braritor.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时后一页缩小淡入，前一页平移淡出
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1 || position > 1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else {
            // For position 0.5: alpha is 0.5, the translation of minus half the width cancels the
            // pager's own slide so the page stays in place, and the scale is 0.75 + 0.25 * 0.5 =
            // 0.875.
            view.setAlpha(1 - position);
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
