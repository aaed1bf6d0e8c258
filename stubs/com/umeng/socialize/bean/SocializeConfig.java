// Stand-in for the Umeng share SDK's (old API) platform configuration, which can't be had. It keeps
// the WeChat handlers it is given; no sign-in is ever started, so no request code has an SSO
// handler.
package com.umeng.socialize.bean;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.UMWXHandler;

import java.util.ArrayList;
import java.util.List;

public class SocializeConfig {
    private final List<UMWXHandler> wxHandlers = new ArrayList<>();
    private String qqTargetUrl;

    public void supportQQPlatform(Activity activity, boolean useQzone, String targetUrl) {
        this.qqTargetUrl = targetUrl;
    }

    public UMWXHandler supportWXPlatform(Context context, String appId, String targetUrl) {
        return new UMWXHandler(context, appId, targetUrl);
    }

    public void supportWXPlatform(Context context, UMWXHandler handler) {
        wxHandlers.add(handler);
    }

    public UMWXHandler supportWXCirclePlatform(Context context, String appId, String targetUrl) {
        UMWXHandler handler = new UMWXHandler(context, appId, targetUrl);
        wxHandlers.add(handler);
        return handler;
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
