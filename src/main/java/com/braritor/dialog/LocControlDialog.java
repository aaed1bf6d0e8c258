/*
 * Shows a location settings dialog with a slide switch and a GPS panel. Switch changes are
 * forwarded to a SwitchListener, and the GPS text and icon reflect the reported accuracy.
 * keyCheckNeeded, set through updateSwitch, decides whether a user toggle is passed on or turned
 * into a key-check request that resets the switch and closes the dialog. The owner calls
 * updateSwitch and updateGpsView after construction, since the constructor only turns the switch
 * on.
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.GpsUtil;
import com.braritor.views.MySlipSwitch;

public class LocControlDialog extends Dialog {
    private Context context;
    private SwitchListener switchedListener;
    /**
     * Defaults to false, so until updateSwitch is called every toggle goes straight to the
     * listener.
     */
    private boolean keyCheckNeeded;

    @BindView(R.id.gps_arrow)
    ImageView gpsArrow;

    @BindView(R.id.accuracy)
    TextView tvAccuracy;

    @BindView(R.id.iv_gps)
    ImageView ivGps;

    @BindView(R.id.switchBtn_zndy)
    MySlipSwitch switchBtnZndy;

    public LocControlDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        setContentView(R.layout.dialog_loc_control);
        ButterKnife.bind(this);
        //开关
        switchBtnZndy.setImageResource(R.drawable.switch_open, R.drawable.switch_close, R.drawable.switch_btn);
        switchBtnZndy.updateSwitchState(true);
        switchBtnZndy.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                // With a key check pending, the toggle is undone by forcing the switch off, and
                // the owner is asked to run the check instead.
                if (!keyCheckNeeded) {
                    if (switchedListener != null) {
                        switchedListener.onSwitched(isSwitchOn);
                    }
                } else {
                    switchBtnZndy.updateSwitchState(false);
                    switchedListener.needKeyCheck();
                    LocControlDialog.this.dismiss();
                }
            }
        });

    }

    /**
     * Lets the owner set both the shown switch position and whether the next user toggle needs a
     * key check.
     */
    public void updateSwitch(boolean isOpen, boolean keyCheckNeeded) {
        this.keyCheckNeeded = keyCheckNeeded;
        switchBtnZndy.updateSwitchState(isOpen);
    }

    public void updateGpsView(float accuracy) {
        if (GpsUtil.isOPen()) {
            tvAccuracy.setText("(定位精度：±" + (int) accuracy + "米)");
            gpsArrow.setVisibility(View.GONE);
            // The accuracy is truncated for display, so 12.7 shows ±12 and the first icon. Values
            // from 1 to 15 map to the first icon, 16 to 30 to the second and above 30 to the
            // third. Values outside these ranges keep the icon that was shown before.
            if (accuracy <= 15 && accuracy >= 1) {
                ivGps.setImageResource(R.drawable.ic_map_gprs1);
            } else if (accuracy >= 16 && accuracy <= 30) {
                ivGps.setImageResource(R.drawable.ic_map_gprs2);
            } else if (accuracy > 30) {
                ivGps.setImageResource(R.drawable.ic_map_gprs3);
            }
        } else {
            tvAccuracy.setText("开启后可提高定位精度");
            gpsArrow.setVisibility(View.VISIBLE);
            ivGps.setImageResource(R.drawable.ic_map_gprs_close);
        }

    }

    public void setOnSwitchedListener(SwitchListener switchedListener) {
        this.switchedListener = switchedListener;
    }

    @OnClick({R.id.close, R.id.gps_control})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.gps_control:
                // With GPS already on, a tap on the GPS row does nothing and the dialog stays
                // open.
                if (!GpsUtil.isOPen()) {
                    DeviceUtil.gotoSettingGps(context);
                    dismiss();
                }
                break;
        }
    }

    public interface SwitchListener {
        void onSwitched(boolean isSwitchOn);

        void needKeyCheck();
    }
}
