/*
 * Wraps a full-screen popup that reports GPS accuracy and holds a switch whose changes are
 * broadcast as ToggleState events on the EventBus. The constructor inflates and wires up
 * everything. After that, callers use showAtLocation and dismiss to show and hide the popup,
 * updateGpsView to refresh the readout and updateSwitch to set the switch state. Tapping the
 * dimmed area or the close button dismisses the popup, and tapping the GPS row opens the device's
 * location settings.
 */
package com.braritor.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braritor.event.ToggleState;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.GpsUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * GPS精度弹框
 */
public class GpsAccuracyPopup implements View.OnClickListener {

    Context context;

    PopupWindow popupWindow;

    public GpsAccuracyPopup(Context context) {

        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_control, null);
        // Focusable so it takes input while shown. MATCH_PARENT on both sides lets the surrounding
        // area catch taps meant to dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        dismissView = contentView.findViewById(R.id.view_dimiss);
        accuracyText = (TextView) contentView.findViewById(R.id.tv_accuracy);
        gpsIcon = (ImageView) contentView.findViewById(R.id.iv_gps);
        closeButton = (ImageButton) contentView.findViewById(R.id.imgbtn_dimiss);
        gpsLayout = (RelativeLayout) contentView.findViewById(R.id.lv_gps);
        switchBtn = (MySlipSwitch) contentView.findViewById(R.id.switchBtn_zndy);
        switchBtn.setImageResource(R.drawable.switch_open, R.drawable.switch_close, R.drawable.switch_btn);
        // The switch starts in the on state.
        switchBtn.updateSwitchState(true);

        dismissView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        gpsLayout.setOnClickListener(this);

        switchBtn.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                // Each switch change is posted as an event; this class does not keep the state
                // itself.
                EventBus.getDefault().post(new ToggleState(isSwitchOn));
            }
        });
    }

    View contentView;
    View dismissView;

    TextView accuracyText;

    ImageView gpsIcon;

    ImageButton closeButton;

    RelativeLayout gpsLayout;

    MySlipSwitch switchBtn;


    public void updateSwitch(boolean isShow) {
        switchBtn.updateSwitchState(isShow);
    }

    /**
     * 更新精度
     *
     * @param accuracy ：精度
     */
    public void updateGpsView(float accuracy) {

        // When GpsUtil reports GPS as off, a prompt and the closed icon replace the accuracy
        // readout.
        if (GpsUtil.isOPen()) {
            // The cast truncates, so an accuracy of 12.7 shows as 12.
            accuracyText.setText("(定位精度：±" + (int) accuracy + ")米");

            // The bands are 1 to 15 for strong, 16 to 30 for middle and above 30 for weak. Values
            // below 1 or strictly between 15 and 16 leave the previous icon in place.
            if (accuracy <= 15 && accuracy >= 1) {
                gpsIcon.setImageResource(R.drawable.icon_gps_strong);
            } else if (accuracy >= 16 && accuracy <= 30) {
                gpsIcon.setImageResource(R.drawable.icon_gps_middle);
            } else if (accuracy > 30) {
                gpsIcon.setImageResource(R.drawable.icon_gps_weak);
            }

        } else {
            accuracyText.setText("开启后可提高定位精度");
            gpsIcon.setImageResource(R.drawable.icon_gps_close);
        }

    }

    public void showAtLocation(View accuracyLayout) {
        popupWindow.showAtLocation(accuracyLayout, Gravity.CENTER, 0, 0);
    }
    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Both dismiss ids share one branch; any other id is ignored.
        switch (v.getId()) {
            case R.id.view_dimiss:
            case R.id.imgbtn_dimiss:
                dismiss();
                break;
            case R.id.lv_gps:
                DeviceUtil.gotoSettingGps(context);
                break;
        }
    }
}
