package com.braritor.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.braritor.event.VersionUpdateEvent;
import com.braritor.net.RestClient;
import com.braritor.net.event.UpdateEvent;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.model.RestEvent;

/**
 * Asks the server for the newest version (getVersion, answered as VersionUpdateEvent for the
 * settings, type 2, and as UpdateEvent for the home page, type 1; the screen hands it to onEvent)
 * and offers the download when it is newer than this install. A check the user started also says
 * when this install is the newest.
 */
public class UpdateManager {
    private Context context;
    private boolean manual;

    /**
     * @param manual true when the user asked for the check
     * @param type   where the check comes from (1 home page, 2 settings)
     */
    public void checkUpdate(Context context, boolean manual, int type) {
        this.context = context;
        this.manual = manual;
        RestClient.getRestMethod().getVersion(context,
                type == 1 ? UpdateEvent.class.getName() : VersionUpdateEvent.class.getName());
    }

    public void onEvent(UpdateEvent event) {
        onVersion(event);
    }

    public void onEvent(VersionUpdateEvent event) {
        onVersion(event);
    }

    private void onVersion(RestEvent event) {
        if (context == null) {
            return;
        }
        if (event.getError() > 0) {
            if (manual) {
                Toast.makeText(context, event.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        JSONObject version = JsonUtils.parseObject(event.getVal(), JSONObject.class);
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (version != null && version.getIntValue("versionCode") > installed) {
            final String url = version.getString("url");
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + version.getString("versionName"))
                    .setMessage(version.getString("description"))
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!TextUtils.isEmpty(url)) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .show();
        } else if (manual) {
            Toast.makeText(context, "当前为最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
