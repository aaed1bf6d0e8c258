/*
 * A TextView used as an in-layout toast: showtost makes it visible, waits on a background thread,
 * and then hides it with GONE from the main thread. Each call starts its own AsyncTask, so
 * overlapping calls each hide the view when their own wait ends.
 */
package com.braritor.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ToastView extends TextView {

    public ToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToastView(Context context) {
        super(context);
    }

    //展示Toast
    public void showtost() {
        // The view is shown on the calling thread right away; only the wait runs in the
        // background.
        this.setVisibility(View.VISIBLE);
        //几秒后取消显示
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // doInBackground runs off the main thread, so the sleeping inside runDelay does
                // not block the UI.
                return runDelay();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // onPostExecute runs on the main thread, which is where the visibility change has
                // to happen.
                hideToast();
            }

            protected void hideToast() {
                ToastView.this.setVisibility(GONE);
            }

            protected Void runDelay(Void... params) {
                // The counter takes the values 100 and 200, so the loop runs twice and sleeps 2000
                // ms in total; an interrupt is printed and the next sleep still runs.
                for (int i = 100; i < 300; i += 100) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }


        }.execute();
    }
}
