/*
 * Shows a small menu popup with an add item and a close item. The add item records a statistics
 * event and opens ScenicPlayActivity with the coordinates last given to setLatLng; the close item
 * dismisses the popup. The constructor inflates the layout, configures the window and binds the
 * inner holder's click handlers, and showPopupWindow toggles visibility.
 */
package com.braritor.popwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.ScenicPlayActivity;
import com.braritor.manager.StatisticsManager;
import com.braritor.slidemenuframe.R;

public class ExperienceMenuPopWindow extends PopupWindow {

    Context context;
    View contentView;
    ViewHolder viewHolder;

    /**
     * Stays 0.0 until setLatLng is called and is read only when the add item is clicked, so a
     * later setLatLng call changes what the next click sends.
     */
    private double latitude;

    private double longitude;

    public ExperienceMenuPopWindow(Context context) {
        initView(context);
    }

    public void setLatLng(double lat, double lng) {
        this.latitude = lat;
        this.longitude = lng;
    }


    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_experience_menu, null);
        viewHolder = new ViewHolder();
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        ButterKnife.bind(viewHolder, contentView);
    }


    /**
     * 显示或隐藏菜单
     *
     * @param anchor ppw和anchor相对位置
     */
    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            // Places the popup at the bottom-right corner of the window that contains anchor, with
            // no offset, rather than beside the anchor itself.
            showAtLocation(anchor, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Non-static, so its handlers can reach the outer context, coordinates and dismiss.
     */
    class ViewHolder {

        @OnClick(R.id.lv_experience_add)
        public void clickIvExperienceAdd(View v) {
            StatisticsManager.umengSocialKeyEvent(context, "SPT3", null);
            Intent intent = new Intent(context, ScenicPlayActivity.class);
            intent.putExtra("scenic_lat", latitude);
            intent.putExtra("scenic_lng", longitude);
            context.startActivity(intent);
        }

        @OnClick(R.id.iv_close)
        public void clickIvClose(View view) {
            dismiss();
        }
    }
}
