/*
 * RatingBar for an attraction's star level. It adds only the two pass-through constructors.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 景点星级.
 */
public class AttraionRatingBar extends RatingBar {

    public AttraionRatingBar(Context context) {
        super(context);
    }

    public AttraionRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
