/*
 * Runs a start, wait, then finish sequence. postDelayed cancels any pending timer, calls
 * handlerStart at once on the caller's thread, and schedules timeUp. timeUp later calls
 * handlerLoading and then handlerStop, so calling postDelayed again restarts the wait.
 * removeCallbacks cancels the wait without calling handlerStop.
 */
package com.braritor.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 延时显示: postDelayed 先回调 handlerStart,到时后回调 handlerLoading 和 handlerStop。
 */
public class DelayedLooper {

    public interface LooperCallback {
        void handlerStart();

        void handlerLoading();

        void handlerStop();
    }

    /**
     * The main looper makes handlerLoading and handlerStop run on the UI thread, whichever thread
     * posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LooperCallback callback;
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            callback.handlerLoading();
            callback.handlerStop();
        }
    };

    public DelayedLooper(LooperCallback callback) {
        this.callback = callback;
    }

    public void postDelayed(long delayMillis) {
        handler.removeCallbacks(timeUp);
        callback.handlerStart();
        handler.postDelayed(timeUp, delayMillis);
    }

    public void removeCallbacks() {
        handler.removeCallbacks(timeUp);
    }
}
