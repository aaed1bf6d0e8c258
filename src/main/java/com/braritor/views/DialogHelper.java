/*
 * Static helpers that build and immediately show non-cancelable AlertDialogs in a given Context.
 * The overloads differ in which of title, message and one or two buttons they set. A positive
 * button either just closes the dialog or reports back through a callback. Some overloads use the
 * shared static OkCallback installed by setDialoglerListener, so that call must happen before the
 * button is pressed, while the last two take a ConfirmCallback per call. Every overload except
 * (word, select, title, context) first checks ClickUtils.isFastDoubleClick() and returns without
 * showing anything when it is true.
 */
package com.braritor.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.braritor.util.ClickUtils;

public class DialogHelper {
    /**
     * Single static slot used by every overload that calls OK(), read at click time, so each new
     * setDialoglerListener call also changes what dialogs already on screen will invoke.
     */
    private static OkCallback callback;

    /**
     * Message with one fixed close button; setCancelable(false) stops the back key and outside
     * touches from closing it, so the button is the only way out.
     */
    public static void ToastLog(String word,Context context) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(word).setCancelable(false).setPositiveButton("关闭",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    public static void setDialoglerListener(OkCallback ok){
        callback = ok;
    }

    /**
     * The button runs the shared callback and does not call dialog.cancel(); the dialog closes
     * through AlertDialog's own dismissal after a button click.
     */
    public static void ToastLog(String word,String select,Context context) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(word).setCancelable(false).setPositiveButton(select,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callback.OK();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * The positive label comes from select and the negative label from the parameter named title;
     * no dialog title is set. This overload has no fast-click check, so repeated calls each show a
     * dialog.
     */
    public static void ToastLog(String word,String select,String title,Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(word).setCancelable(false).setPositiveButton(select,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callback.OK();
                    }
                }).setNegativeButton(title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Same two-button layout, but with a real title; the negative button only cancels and never
     * reaches the callback.
     */
    public static void ToastLog(String title, String word,String select,String negtive,Context context) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(word).setCancelable(false).setPositiveButton(select,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callback.OK();
                    }
                }).setNegativeButton(negtive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The ConfirmCallback is passed per call: left maps to OK and right to Cancel, and each
     * listener captures call, so separate dialogs do not share the static slot.
     */
    public static void ToastLog(String title, String word, String left, String right,Context context,final ConfirmCallback call) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(word).setCancelable(false).setPositiveButton(left,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        call.OK();
                    }
                }).setNegativeButton(right, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel is reported before the dialog is cancelled.
                call.Cancel();
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Like the (word, select, title, context) overload, but with the fast-click guard and a
     * per-call ConfirmCallback; its negative button reports Cancel without calling
     * dialog.cancel().
     */
    public static void ToastLog(String word, String select, String title, Context context, final ConfirmCallback call) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(word).setCancelable(false).setPositiveButton(select,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        call.OK();
                    }
                }).setNegativeButton(title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                call.Cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }



    /**
     * Two-way result for the overloads that take a callback as a parameter.
     */
    public interface ConfirmCallback {
        public void OK();
        public void Cancel();
    }
    public interface OkCallback {
        public void OK();
    }
}
