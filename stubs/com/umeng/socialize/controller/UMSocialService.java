// Stand-in for the Umeng share SDK's (old API) share controller, which can't be had. It keeps the
// content it is given; a share answers as a cancel: the listener gets onStart, then onComplete with
// the SDK's cancel code 40000, on the caller's thread.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
    private static final int CODE_CANCEL = 40000;
    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity = new SocializeEntity();
    private String shareContent;
    private BaseShareContent shareMedia;

    public void setShareContent(String content) {
        this.shareContent = content;
    }

    public void setShareMedia(BaseShareContent media) {
        this.shareMedia = media;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        cancel(platform, listener);
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        cancel(platform, listener);
    }

    private void cancel(SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, CODE_CANCEL, entity);
        }
    }
}
