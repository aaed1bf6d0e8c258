/*
 * Keeps an AlertDialog.Builder rather than a dialog; each show() call makes and displays a new
 * dialog with the same title, message and dismiss-only button.
 */
package com.braritor.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 只有一个“知道了”按钮的提示框
 */
public class TipDialog {
    private final AlertDialog.Builder builder;

    public TipDialog(Context context, String title, String message) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("知道了", null);
    }

    public void show() {
        builder.show();
    }
}
