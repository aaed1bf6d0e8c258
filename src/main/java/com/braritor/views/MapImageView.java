/*
 * ImageView for a spot's picture in the map popup. It adds only the two pass-through constructors.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 景点弹窗里的图片.
 */
public class MapImageView extends ImageView {

    public MapImageView(Context context) {
        super(context);
    }

    public MapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
