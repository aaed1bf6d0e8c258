package com.braritor.util;

/**
 * The game screens' name for the app's toast helper: ToastManager.
 */
public class ToastUtil {
    private static ToastUtil instance;

    public static ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void show(String msg, long keepDuration) {
        ToastManager.getInstance().show(msg, keepDuration);
    }

    public void stop() {
        ToastManager.getInstance().stop();
    }
}
