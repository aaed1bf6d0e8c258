/*
 * Animation listener that makes a gone view visible when the animation starts and leaves it
 * visible at the end, setting the view's tag to true during the run and false afterward. With no
 * view set, every callback does nothing.
 */
package com.braritor.listener;

import android.view.View;
import android.view.animation.Animation;

public class ShowViewAnimationListener implements Animation.AnimationListener {
    private View animView;

    public ShowViewAnimationListener() {
    }

    public void setAnimView(View animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animView != null) {
            animView.setTag(true);
            if (animView.getVisibility() == View.GONE) {
                animView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animView != null) {
            animView.setTag(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
