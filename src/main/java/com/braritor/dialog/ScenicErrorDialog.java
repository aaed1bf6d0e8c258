/*
 * Wraps an AlertDialog instead of extending one: the constructor builds it once and show()
 * displays it. Its positive button starts ScenicSpotsErrorActivity with an explicit Intent
 * carrying the scenic id and name, plus coordinates when a point is given; the negative button
 * only closes the dialog.
 */
package com.braritor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.braritor.AppConfig;
import com.braritor.activity.ScenicSpotsErrorActivity;
import com.braritor.bean.Points;

/**
 * 景点还没有地图数据: 请用户去报错/补充(ScenicSpotsErrorActivity)。
 */
public class ScenicErrorDialog {
    /**
     * Built once, so repeated show() calls reuse the same dialog.
     */
    private final AlertDialog dialog;

    public ScenicErrorDialog(final Context context, String message, final int scenicId, final String scenicName,
                             final Points point) {
        dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("我来帮忙", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Intent intent = new Intent(context, ScenicSpotsErrorActivity.class);
                        intent.putExtra("extra_id", scenicId);
                        intent.putExtra(AppConfig.EXTRA_NAME, scenicName);
                        // A null point leaves out both coordinate extras, so the started screen
                        // receives only id and name.
                        if (point != null) {
                            // Points holds coordinates as Strings; each is parsed to double at
                            // click time.
                            intent.putExtra("scenic_lat", Double.parseDouble(point.getLat()));
                            intent.putExtra("scenic_lng", Double.parseDouble(point.getLng()));
                        }
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null).create();
    }

    public void show() {
        dialog.show();
    }
}
