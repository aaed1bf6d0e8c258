// Stand-in for the Umeng share SDK's UMShareAPI, which can't be had; no sign-in service is
// reached. doOauthVerify and getPlatformInfo answer onComplete with a plain identity this
// stand-in makes once for each platform (a new user of that platform on each run of the app),
// posted to the main looper after the call returns, as the SDK answers. deleteOauth calls
// onCancel on the caller's thread. isInstall asks the PackageManager for the platform's client
// app, as the SDK does.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private final Map<SHARE_MEDIA, String> ids = new HashMap<>();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = "com.tencent.mm";
        if (platform == SHARE_MEDIA.SINA) {
            pkg = "com.sina.weibo";
        } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            pkg = "com.tencent.mobileqq";
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, ACTION_AUTHORIZE, listener, identity(platform));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        cancel(platform, ACTION_DELETE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = identity(platform);
        data.put("id", data.get("uid"));
        data.put("screen_name", (platform == SHARE_MEDIA.SINA ? "微博" : platform == SHARE_MEDIA.WEIXIN ? "微信" : "QQ") + "用户" + data.get("uid").substring(0, 4));
        data.put("profile_image_url", "");
        complete(platform, ACTION_GET_PROFILE, listener, data);
    }

    /** This run's user of the platform: its openid and uid (one id) and unionid. */
    private synchronized Map<String, String> identity(SHARE_MEDIA platform) {
        String id = ids.computeIfAbsent(platform, p -> UUID.randomUUID().toString().replace("-", ""));
        Map<String, String> data = new HashMap<>();
        data.put("openid", id);
        data.put("uid", id);
        data.put("unionid", "union-" + id);
        return data;
    }

    private static void complete(SHARE_MEDIA platform, int action, UMAuthListener listener, Map<String, String> data) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, action, data));
        }
    }

    private static void cancel(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener != null) {
            listener.onCancel(platform, action);
        }
    }
}
