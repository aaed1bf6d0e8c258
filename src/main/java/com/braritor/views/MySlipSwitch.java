package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 滑动开关：点一下切换开/关，显示开或关的图片，并通知监听者。
 */
public class MySlipSwitch extends ImageView implements View.OnClickListener {

    public interface OnSwitchListener {
        void onSwitched(boolean isSwitchOn);
    }

    private int openRes;
    private int closeRes;
    private boolean switchOn;
    private OnSwitchListener listener;

    public MySlipSwitch(Context context) {
        this(context, null);
    }

    public MySlipSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setImageResource(int openRes, int closeRes, int buttonRes) {
        this.openRes = openRes;
        this.closeRes = closeRes;
        refresh();
    }

    public void updateSwitchState(boolean on) {
        switchOn = on;
        refresh();
    }

    public boolean getSwitchState() {
        return switchOn;
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        int res = switchOn ? openRes : closeRes;
        if (res != 0) super.setImageResource(res);
    }

    @Override
    public void onClick(View v) {
        updateSwitchState(!switchOn);
        if (listener != null) listener.onSwitched(switchOn);
    }
}
