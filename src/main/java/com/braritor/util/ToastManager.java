/*
 * Shows one shared Toast on the main thread and keeps it up by re-showing it every 3300 ms until
 * stop(). show() sets the text and posts the repeat runnable. For any duration other than -1, it
 * also starts a thread that sleeps that long and then stops the toast, but only if no later show()
 * came in the meantime. A duration of -1 repeats until stop() is called.
 */
package com.braritor.util;

import android.os.Handler;
import android.widget.Toast;

import com.braritor.ARoadTourismAppLike;

/**
 * 处理Toast消息显示的问题
 *
 */
public class ToastManager {
    private static ToastManager instance;
    public Toast toast = null;
    private Handler handler = null;
    private String message;
    /** shows so far: a show's timer stops the toast only if no later show came */
    private volatile int shows;

    private Runnable displayRunnable = new Runnable() {
        @Override
        public void run() {
            toast.setText(message);
            toast.show();
            // 再次显示
            handler.postDelayed(this, 3300);
        }
    };

    private ToastManager() {
        handler = new Handler(ARoadTourismAppLike.getInstance().getApplication().getMainLooper());
        toast = Toast.makeText(ARoadTourismAppLike.getInstance().getApplication(), "", Toast.LENGTH_LONG);
    }

    public static ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    /**
     * 显示一个toast
     *
     * @param msg
     * @param keepDutration Toast持续时间
     */
    public void show(String msg, final long keepDutration) {
        this.message = msg;
        // Example: show(A, 2000), then show(B, -1) a second later; A's thread wakes holding 1
        // while shows is 2, so B keeps showing.
        final int show = ++shows;
        handler.post(displayRunnable);
        if (keepDutration != -1) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(keepDutration);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (show == shows) {
                        ToastManager.this.stop();
                    }
                }
            }.start();
        }
    }

    public void stop() {
        // Every pending repeat is dropped before the toast is cancelled, so it does not reappear.
        handler.removeCallbacks(displayRunnable);
        toast.cancel();
    }
}
