// Stand-in for the NetEase NIM UIKit, which can't be had: an on/off switch. A tap turns it and tells the
// listener; setCheck turns it without telling.
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SwitchButton extends View {
    private boolean checked;
    private OnChangedListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = !checked;
                if (listener != null) {
                    listener.OnChanged(SwitchButton.this, checked);
                }
            }
        });
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    public void setCheck(boolean checked) {
        this.checked = checked;
    }

    public boolean isCheck() {
        return checked;
    }

    public interface OnChangedListener {
        void OnChanged(View v, boolean checkState);
    }
}
