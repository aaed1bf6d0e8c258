/*
 * Sets each ViewPager page's alpha from its offset, so a page fades as it moves away from center.
 */
package com.braritor.im.model;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时旧页淡出、新页淡入
 */
public class FadeInOutPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
        } else {
            // Example: at position -0.25 alpha is 0.75. At a full page width away or more, the
            // page is fully transparent.
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
