package com.braritor.scheduler;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a list's delayed load: schedule(ms) tells the callback to preload at once and to load after
 * the delay; a new schedule replaces one still pending.
 */
public class RefreshScheduler {

    public interface SchedulerCallback {
        void onPreload();

        void loadMore();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SchedulerCallback callback;
    private final Runnable load = new Runnable() {
        @Override
        public void run() {
            callback.loadMore();
        }
    };

    public RefreshScheduler(SchedulerCallback callback) {
        this.callback = callback;
    }

    public void schedule(long delayMillis) {
        handler.removeCallbacks(load);
        callback.onPreload();
        handler.postDelayed(load, delayMillis);
    }
}
