/*
 * Runs a callback around a delay. postDelayed calls handlerStart at once and queues the runnable,
 * which later sends message 1 to the handler, and handleMessage then calls handlerLoading.
 * removeCallbacks drops a queued runnable and calls handlerStop.
 */
package com.braritor.loader;

import android.os.Handler;
import android.os.Message;

/*
Calls the callback's handlerLoading() once the posted delay has passed,
unless removeCallbacks() is called first.
 */

public class DelayedLoader {


    /**
     * A single runnable instance is reused, so removeCallbacks can find and cancel exactly what
     * postDelayed queued.
     */
    DelayRunnable runnable = new DelayRunnable();

    /**
     * A Handler made with the no-argument constructor binds to the looper of the thread that
     * creates this loader, so the callbacks run on that thread.
     */
    DelayHandler handler = new DelayHandler();
    private Callback callback;


    public DelayedLoader(Callback callback) {
        this.callback = callback;
    }

    public void postDelayed(long delayMillis) {
        // handlerStart runs on the caller's thread before the delay is scheduled.
        callback.handlerStart();
        handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // handlerStop is called even when nothing was pending or the loading has already run.
            callback.handlerStop();
        }
    }


    class DelayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callback != null) {
                switch (msg.what) {
                    case 1:
                        callback.handlerLoading();
                        break;
                    default:
                        break;
                }


            }

        }
    }

    class DelayRunnable implements Runnable {
        @Override
        public void run() {
            // The runnable does not call the callback itself but sends message 1 through the
            // handler, and handleMessage ignores any other code.
            Message message = handler.obtainMessage(1);
            handler.sendMessage(message);
        }
    }


    public interface Callback {

        void handlerStart();

        void handlerLoading();

        void handlerStop();

    }


}
