/*
 * Full-screen pop-up showing one image per advert over a dimmed background; build it once, fill it
 * with init(), then show it.
 */
package com.braritor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.braritor.bean.Advs;
import com.braritor.slidemenuframe.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 景区地图上弹出的广告：显示广告图片，点关闭按钮或外面关闭。
 */
public class AdvPopwindow extends PopupWindow {

    private final LinearLayout advFrame;

    public AdvPopwindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_adv, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable, with a background set, lets a tap outside or the
        // back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // Half-transparent black with alpha 0x80 dims the screen behind.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        advFrame = (LinearLayout) view.findViewById(R.id.adv_frame);
        view.findViewById(R.id.adv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void init(List<Advs> advs) {
        // Cleared first, so calling init again replaces the images rather than adding to them.
        advFrame.removeAllViews();
        for (Advs adv : advs) {
            ImageView image = new ImageView(advFrame.getContext());
            image.setAdjustViewBounds(true);
            advFrame.addView(image);
            // Loaded asynchronously by ImageLoader; the list must not be null, and an empty list
            // leaves the frame empty.
            ImageLoader.getInstance().displayImage(adv.getNewPic(), image);
        }
    }
}
