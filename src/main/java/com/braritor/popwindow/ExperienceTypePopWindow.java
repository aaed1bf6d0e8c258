/*
 * Shows a drop-down list of five experience types. When one is tapped, it posts an
 * ExperienceTypeEvent with that type's label through the EventBus default instance and closes. The
 * constructor inflates and configures the window and binds the holder, and showPopupWindow toggles
 * the popup, shifting it left relative to an anchor that has a fixed width.
 */
package com.braritor.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.model.ExperienceTypeEvent;
import com.braritor.slidemenuframe.R;

import de.greenrobot.event.EventBus;

public class ExperienceTypePopWindow extends PopupWindow {

    ViewHolder viewHolder;

    private View contentView;

    public ExperienceTypePopWindow(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_experience_type, null);
        setContentView(contentView);
        viewHolder = new ViewHolder(contentView);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        //设置透明背景
        setBackgroundDrawable(new ColorDrawable(0));
        ButterKnife.bind(viewHolder, contentView);
    }

    /**
     * 显示或隐藏类型菜单
     *
     * @param anchor ppw和anchor相对位置
     */
    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            // Unary minus applies before the division, so a fixed width of 200 pixels gives -100
            // and shifts the popup left by half the anchor's width. WRAP_CONTENT (-2) gives 1 and
            // MATCH_PARENT (-1) gives 0, so only a fixed width produces a real shift.
            int offsetX = -anchor.getLayoutParams().width / 2;
            showAsDropDown(anchor, offsetX, 0);
        } else {
            dismiss();
        }
    }

    class ViewHolder {
        /**
         * Binds against the view passed in; initView passes the inflated contentView.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.lv_e_type_all, R.id.lv_e_type_attr, R.id.lv_e_type_food, R.id.lv_e_type_amuse, R.id.lv_e_type_shop})
        public void onClick(View v) {
            // Each case posts one label and then dismisses. An id outside the five does nothing
            // and leaves the popup open.
            switch (v.getId()) {
                case R.id.lv_e_type_all:
                    EventBus.getDefault().post(new ExperienceTypeEvent("全部"));
                    dismiss();
                    break;
                case R.id.lv_e_type_attr:
                    EventBus.getDefault().post(new ExperienceTypeEvent("景点"));
                    dismiss();
                    break;
                case R.id.lv_e_type_food:
                    EventBus.getDefault().post(new ExperienceTypeEvent("餐饮"));
                    dismiss();
                    break;
                case R.id.lv_e_type_amuse:
                    EventBus.getDefault().post(new ExperienceTypeEvent("娱乐"));
                    dismiss();
                    break;
                case R.id.lv_e_type_shop:
                    EventBus.getDefault().post(new ExperienceTypeEvent("购物"));
                    dismiss();
                    break;
            }
        }
    }
}
