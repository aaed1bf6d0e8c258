/*
 * Tinker application delegate that runs start-up work on a HandlerThread, and only in the process
 * whose name equals the package name. onCreate starts the thread and sends it one empty message.
 * The callback handles that message by calling init. init syncs CryptoUtils with the application,
 * runs the onCreateApplication hook for subclasses, sets running and then posts InitDoneEvent, so
 * isRunning reports whether that sequence has finished.
 */
package com.braritor.support;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tinker.loader.app.DefaultApplicationLike;

import org.greenrobot.eventbus.EventBus;

public class SupportApplicationLike extends DefaultApplicationLike {

    private boolean running;

    /**
     * Treats any message as the signal to initialise; returning true marks it handled, so no
     * further dispatch happens.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            init();
            return true;
        }
    };

    public SupportApplicationLike(Application application, int tinkerFlags,
                                  boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                                  long applicationStartMillis, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillis, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialise only in the main process, on a background thread
        if (getApplication().getPackageName().equals(getCurProcessName(getApplication()))) {
            HandlerThread initThread = new HandlerThread("ARoadTourismApp");
            running = false;
            initThread.start();
            Handler handler = new Handler(initThread.getLooper(), callback);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Looks up this process's name by matching its pid among the running app processes. It returns
     * null when no entry matches, so the equality check in onCreate fails and init is skipped.
     */
    protected String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * The order matters: the subclass hook runs after CryptoUtils.syncContext, and running is set
     * before the event is posted, so it is already true when InitDoneEvent goes out.
     */
    private void init() {
        CryptoUtils.syncContext(getApplication());
        onCreateApplication();
        running = true;
        EventBus.getDefault().post(new InitDoneEvent());
    }

    /**
     * Hook for subclasses; it is called on the init thread, not the main thread, and does nothing
     * here.
     */
    public void onCreateApplication() {

    }

    public boolean isRunning() {
        return running;
    }
}
