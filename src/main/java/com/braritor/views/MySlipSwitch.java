package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An on/off switch drawn with an "on" and an "off" picture; a tap turns it over and tells the
 * listener. updateSwitchState sets it without telling anyone.
 */
public class MySlipSwitch extends ImageView {

    public interface OnSwitchListener {
        void onSwitched(boolean isSwitchOn);
    }

    private int onRes;
    private int offRes;
    private boolean switchOn;
    private OnSwitchListener listener;

    public MySlipSwitch(Context context) {
        this(context, null);
    }

    public MySlipSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSwitchState(!switchOn);
                if (listener != null) {
                    listener.onSwitched(switchOn);
                }
            }
        });
    }

    /** The pictures for on, off, and the slider (drawn into the on and off pictures here). */
    public void setImageResource(int switchOnRes, int switchOffRes, int switchBtnRes) {
        onRes = switchOnRes;
        offRes = switchOffRes;
        show();
    }

    public void updateSwitchState(boolean switchOn) {
        this.switchOn = switchOn;
        show();
    }

    public boolean getSwitchState() {
        return switchOn;
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    private void show() {
        int res = switchOn ? onRes : offRes;
        if (res != 0) {
            setImageResource(res);
        }
    }
}
