// Stand-in for the Umeng share SDK's (old API) WeChat handler, which can't be had. It keeps the app
// id and URL it is made with.
package com.umeng.socialize.sso;

import android.content.Context;

public class UMWXHandler extends UMSsoHandler {
    private final String appId;
    private final String targetUrl;

    public UMWXHandler(Context context, String appId, String targetUrl) {
        this.appId = appId;
        this.targetUrl = targetUrl;
    }
}
