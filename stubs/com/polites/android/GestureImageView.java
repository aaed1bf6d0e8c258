/*
 * Stand-in for polites GestureImageView (com.polites.android, not served): an ImageView that the
 * library lets the user pinch and pan. Here it is a plain ImageView.
 */
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
