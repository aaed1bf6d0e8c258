/*
 * A button that counts down after a verification code is sent. startCountdown disables it and
 * starts a Runnable that polls every 300 ms. That Runnable lowers the count only when more than a
 * second has passed since the last tick. At zero, the button re-enables and polling stops. reset
 * and saveCountdown hand the current count to PreferenceUtils with the phone number as key.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.braritor.slidemenuframe.R;
import com.braritor.util.PreferenceUtils;

/**
 * 发送验证码按钮，可显示发送验证码之后的倒计时
 */
public class SmsButton extends Button {
    private String phone;

    public SmsButton(Context context) {
        super(context);
    }

    public SmsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Seconds still to wait.
     */
    private int countdown = 60;
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // lastTickTime starts at 0, so the first run ticks at once and shows 59. Later ticks
            // come at least a second apart, typically on the fourth 300 ms poll.
            if (System.currentTimeMillis() - lastTickTime > 1000) {
                lastTickTime = System.currentTimeMillis();
                countdown--;

                // Stops reposting, which ends the chain.
                if (countdown <= 0) {
                    countdown = 0;
                    setEnabled(true);
                    setText(getResources().getString(R.string.sms_code_des));
                } else {
                    // 用倒计时替换按钮文字
                    setText(getResources().getString(R.string.sms_code_countdown, countdown));

                    // 等待一段时间再执行一下
                    postDelayed(this, 300);
                }
            } else {
                postDelayed(this, 300);
            }
        }
    };

    /**
     * 一切恢复到初始状态，恢复正常点击，清零倒计时
     */
    public void reset() {
        // removeCallbacks stops any pending tick, so the countdown cannot resume after the reset.
        countdown = 0;
        PreferenceUtils.putInt(getContext(), phone, countdown);
        setText(getResources().getString(R.string.sms_code_des));
        removeCallbacks(countdownTask);
        setEnabled(true);
    }

    /**
     * 开始倒计时
     */
    public void startCountdown(String phone) {
        this.phone = phone;
        countdown = 60;
        setEnabled(false);
        // Clears a running chain first, so a restart never leaves two Runnables counting down.
        removeCallbacks(countdownTask);
        post(countdownTask);
    }

    public void saveCountdown() {
        PreferenceUtils.putInt(getContext(), phone, countdown);
    }

    /**
     * Not reset by startCountdown. A restart within a second of the last tick delays the first
     * decrement.
     */
    long lastTickTime;
}
