/*
 * Animation listener that shows a gone view when the animation starts and hides a visible one when
 * it ends, marking the view's tag true while running and false afterward. Without a view set
 * through setAnimView, every callback does nothing.
 */
package com.braritor.listener;

import android.view.View;
import android.view.animation.Animation;

public class ToggleViewAnimationListener implements Animation.AnimationListener {
    private View animView;

    public ToggleViewAnimationListener() {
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
            if (animView.getVisibility() == View.VISIBLE) {
                animView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
