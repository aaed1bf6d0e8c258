/*
 * A full-screen popup that shows a red-packet layout over a dark, dimmed background. Tapping the
 * outer layout dismisses it, and the submit button calls the SubmitListener if one is set.
 * setAnmition plays the coupon animation on the packet layout. When the animation ends, it
 * dismisses this window and opens a RedPacketPopup with the three strings at the stored anchor.
 * anchorView is set only by showAtLocation(View), so that method must run first for the follow-up
 * popup to get an anchor.
 */
package com.braritor.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

public class PacketPopWindow extends PopupWindow {
    Context context;
    View contentView;
    View packetLayout;
    ViewHolder viewHolder;
    SubmitListener listener;
    RedPacketPopup couponDialog;
    /**
     * Remembered by showAtLocation(View) for the popup that opens after the animation.
     */
    View anchorView;
    View dialogView;

    public PacketPopWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.ppw_coupon, null);
        setContentView(contentView);
        packetLayout = contentView.findViewById(R.id.packet_layout);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Black at alpha 0xcc, about 80%, dims the screen behind the popup.
        setBackgroundDrawable(new ColorDrawable(0xcc000000));
        viewHolder = new ViewHolder();
        // The holder is an inner class, so its click handlers can reach this window's dismiss and
        // listener.
        ButterKnife.bind(viewHolder, contentView);
        update();
    }

    public void showAtLocation(View anchor) {
        anchorView = anchor;
        // Centred on the anchor's window with no offset.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public boolean isShow() {
        return isShowing();
    }

    public void setPopWindowListener(SubmitListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        @BindView(R.id.submit)
        Button submit;

        @OnClick(R.id.layout)
        public void clickLayout(View view) {
            dismiss();
        }

        @OnClick(R.id.submit)
        public void clickSubmit(View view) {
            // Without a listener, a tap on submit does nothing and the popup stays open.
            if (listener != null) {
                listener.submit();
            }
        }
    }

    public interface SubmitListener {
        void submit();
    }

    public void setAnmition(final String topTitle, final String bottomTitle, final String bottomContent) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.coupon);
        packetLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This window is dismissed before the coupon popup is shown.
                dismiss();
                // A new coupon popup is built on each animation end, replacing the earlier
                // reference.
                couponDialog = new RedPacketPopup(context, topTitle, bottomTitle, bottomContent);
                couponDialog.showAtLocation(anchorView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }
}
