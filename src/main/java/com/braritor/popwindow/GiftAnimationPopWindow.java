/*
 * Shows a full-screen, focusable popup that plays a frame animation as the background of one image
 * view, then dismisses itself once one pass through the frames has elapsed. The caller builds the
 * window, calls init with the animation and shows the window; init starts the animation and
 * schedules the dismissal at the same moment.
 */
package com.braritor.popwindow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.braritor.slidemenuframe.R;

/**
 * 动画赠送Gift
 */
public class GiftAnimationPopWindow extends PopupWindow {
    private Context context;
    private final ImageView praiseAnimView;
    private View contentView;

    public GiftAnimationPopWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_im_send_gift, null);

        setContentView(contentView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.update();
        praiseAnimView = (ImageView) contentView.findViewById(R.id.praise_anim);
    }

    public void init(AnimationDrawable animationDrawable) {
        praiseAnimView.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
        setCompleteDismiss(animationDrawable);
    }

    /**
     * Adds up every frame's duration, so three frames of 100 ms each give a 300 ms delay, then
     * posts dismiss on a Handler tied to the calling thread's Looper, which must therefore exist.
     */
    public void setCompleteDismiss(final AnimationDrawable animationDrawable) {
        Handler handler = new Handler();
        int time = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            time += animationDrawable.getDuration(i);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, time);
    }
}
