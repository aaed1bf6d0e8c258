/*
 * A rating bar that displays a value but ignores touch, so the user cannot change the rating by
 * tapping or dragging.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RatingBar;

public class NonTouchRatingBar extends RatingBar {

    public NonTouchRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NonTouchRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonTouchRatingBar(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
