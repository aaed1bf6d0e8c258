package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An on/off switch drawn with the on and off images it is given; a tap flips it and tells the
 * listener.
 */
public class MySlipSwitch extends ImageView implements View.OnClickListener {
    private int onImage;
    private int offImage;
    private boolean switchOn;
    private OnSwitchListener onSwitchListener;

    public interface OnSwitchListener {
        void onSwitched(boolean isSwitchOn);
    }

    public MySlipSwitch(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public MySlipSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * The images of the on and off states; the button image is drawn into them here.
     */
    public void setImageResource(int switchOnBkg, int switchOffBkg, int slipBtn) {
        onImage = switchOnBkg;
        offImage = switchOffBkg;
        showState();
    }

    public void updateSwitchState(boolean switchState) {
        switchOn = switchState;
        showState();
    }

    public boolean getSwitchState() {
        return switchOn;
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        onSwitchListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        updateSwitchState(!switchOn);
        if (onSwitchListener != null) {
            onSwitchListener.onSwitched(switchOn);
        }
    }

    private void showState() {
        int image = switchOn ? onImage : offImage;
        if (image != 0) {
            setImageResource(image);
        }
    }
}
