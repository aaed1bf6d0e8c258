/*
 * Builds a two-button prompt whose positive button opens ScenicSpotsErrorActivity through its
 * static startActivity helper with the spot's id, name and coordinates; the negative button only
 * closes the dialog.
 */
package com.braritor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.braritor.activity.ScenicSpotsErrorActivity;
import com.braritor.bean.Points;

/**
 * 景点还没有导游图时的提示：请用户帮忙报告景点数据（景点纠错页）
 */
public class MapFeedbackDialog extends AlertDialog {

    public MapFeedbackDialog(final Context context, String message, final int id, final String name, final Points point) {
        super(context);
        setMessage(message);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        setButton(BUTTON_POSITIVE, "帮帮小编", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The Points lat and lng are Strings, parsed with Double.parseDouble only when the
                // button is clicked, not when the dialog is built.
                ScenicSpotsErrorActivity.startActivity(context, id, name,
                        Double.parseDouble(point.getLat()), Double.parseDouble(point.getLng()), 0);
            }
        });
    }
}
