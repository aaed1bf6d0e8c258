/*
 * Shows a full-screen, two-step usage guide over a semi-transparent black background. The first
 * tap on the guide area hides the first image and shows the second panel, and the next tap
 * dismisses the popup. The first image is scaled to nearly the screen width when the popup is
 * built.
 */
package com.braritor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.DeviceUtil;

public class UseGuidePopwindow extends PopupWindow {

    @BindView(R.id.guide_3)
    FrameLayout guide3;
    @BindView(R.id.guide)
    FrameLayout guide;
    @BindView(R.id.img_1)
    ImageView img1;

    /**
     * Counts taps starting from 1; every tap after the first dismisses the popup.
     */
    private int step = 1;

    public UseGuidePopwindow(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_use_guide, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        ButterKnife.bind(this, view);

        // semi-transparent black mask
        setBackgroundDrawable(new ColorDrawable(0x88000000));
        setupImage(context);

        update();
    }

    private void setupImage(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_guide_1);
        // The target width is the screen width less DeviceUtil.dip2px of 15. For example, 1080 px
        // less 45 px gives 1035 px, which BitmapUtils scales the image to.
        int reqWidth = DeviceUtil.getScreenWidth(context) - DeviceUtil.dip2px(context, 15.0F);

        img1.setImageBitmap(BitmapUtils.getScaledBitmap(bitmap, reqWidth));
    }

    @OnClick(R.id.guide)
    public void onViewClicked() {
        if (step == 1) {
            img1.setVisibility(View.GONE);
            guide3.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }

        step++;
    }
}
