/*
 * Shows two dialogs: a confirm dialog whose positive button calls a ConfirmListener, and a GPS
 * prompt whose positive button opens the location settings. The confirm listener lives in a static
 * field, so each call replaces the listener for every confirm dialog still on screen. The GPS
 * prompt appears only while GPS is off and the stored "util_info_gps" flag is false, and both of
 * its buttons save the dialog's checkbox into that flag.
 */
package com.braritor.manager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.braritor.game.widgets.GPSPromptDialog;
import com.braritor.util.ClickUtils;
import com.braritor.util.GpsUtil;

public class DialogHelper {
    private static ConfirmListener listener;


    public static void showToastDialog(String msg, String btnPosTitle, String btnCanTitle, Context context, ConfirmListener l) {
        // The listener is stored before the double-click check, so even a call that shows nothing
        // replaces it, and an open dialog's positive button then calls the newest listener.
        listener = l;
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // setCancelable(false) keeps back presses from closing the dialog; the negative button
        // only cancels and never tells the listener.
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(btnPosTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        listener.OK();
                    }
                })
                .setNegativeButton(btnCanTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void showGps(Context context) {
        // The stored flag defaults to false, so the prompt shows on first use and keeps showing
        // until a button is pressed with the checkbox ticked.
        if (!GpsUtil.isOPen() && !(Boolean) DataStore.getData("util_info", "util_info_gps", false)) {
            new GPSPromptDialog.GpsPromptBuilder(context).setPositiveButton(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Saving the checkbox on both buttons means ticking it suppresses later
                    // prompts whichever button is chosen.
                    DataStore.saveData("util_info", "util_info_gps", ((GPSPromptDialog) dialog).isCheck());
                    openLocationSettings(context);
                }
            }).setNegativeButton(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DataStore.saveData("util_info", "util_info_gps", ((GPSPromptDialog) dialog).isCheck());
                }
            }).create().show();
        }
    }

    private static void openLocationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // fall back to the general settings screen
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                // If the general settings screen also fails to open, the exception is swallowed
                // and nothing is shown.
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    public interface ConfirmListener {
        void OK();
    }
}
