package com.braritor.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.braritor.bean.Version;
import com.braritor.event.VersionUpdateEvent;
import com.braritor.net.RestClient;
import com.braritor.net.event.UpdateEvent;
import com.braritor.util.JsonUtils;
import com.braritor.util.UpdateDialog;
import com.priralor.okrest.model.RestEvent;

/**
 * Asks the server for the newest version (getVersion) and offers the update when its version
 * code is higher than the installed one. type 1 is the check of the home page, answered as
 * UpdateEvent; type 2 the check from the settings, answered as VersionUpdateEvent. Only a check
 * the user asked for (click) says that the app is up to date or that the check failed.
 */
public class UpdateManager {
    private Context context;
    private boolean click;

    public void checkUpdate(Context context, boolean click, int type) {
        this.context = context;
        this.click = click;
        RestClient.getRestMethod().getVersion(context,
                type == 2 ? VersionUpdateEvent.class.getName() : UpdateEvent.class.getName());
    }

    /**
     * The subscriber of the check's event hands it on here.
     */
    public void onEvent(RestEvent event) {
        if (context == null) {
            return;
        }
        if (event.getError() > 0) {
            if (click) {
                Toast.makeText(context, event.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Version version = JsonUtils.parseObject(event.getVal(), Version.class);
        if (version == null) {
            return;
        }
        if (version.getVersionCode() > getVersionCode()) {
            new UpdateDialog(context, version).show();
        } else if (click) {
            Toast.makeText(context, "当前为最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
