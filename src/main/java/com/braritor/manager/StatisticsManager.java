/*
 * Sends Umeng analytics events and shares one piece of content to QQ, Qzone, WeChat, WeChat
 * moments or Sina Weibo through Umeng share. The single instance keeps the content set through its
 * setters between calls, so values from an earlier share remain until overwritten. Each share
 * method passes a platform, title and text to share, which adds the common target URL and an
 * optional image. Results come back through the ShareListener: a result counts as success, while
 * an error or a cancel counts as failure.
 */
package com.braritor.manager;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

/**
 * 统计与分享: counts key events with Umeng analytics and shares the content set on it through
 * Umeng share, telling its listener whether the share went through.
 */
public class StatisticsManager {
    private static StatisticsManager instance;

    /**
     * Replaced on every getInstance call. It must be an Activity when a share runs, because share
     * casts it.
     */
    private Context context;
    private String shareImageUrl;
    private String circleTitle;
    private String shareTitle;
    private String shareContent;
    private String shareSinaContent;
    private String targetUrl;
    private ShareListener shareListener;

    public interface ShareListener {
        void shareSuccess();

        void shareFail();
    }

    private StatisticsManager(Context context) {
        this.context = context;
    }

    /**
     * The one manager; shares go out from the context given last.
     */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsManager(context);
        }
        // The context is swapped even for an existing instance, so a share uses the context passed
        // last.
        instance.context = context;
        return instance;
    }

    public static void umengSocialKeyEvent(Context context, String eventId, Map<String, String> data) {
        // Null data sends a plain event with no attributes.
        if (data == null) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            MobclickAgent.onEvent(context, eventId, data);
        }
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setCircleTitle(String circleTitle) {
        this.circleTitle = circleTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareSinaContent(String shareSinaContent) {
        this.shareSinaContent = shareSinaContent;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void shareQQ() {
        share(SHARE_MEDIA.QQ, shareTitle, shareContent);
    }

    public void shareQzone() {
        share(SHARE_MEDIA.QZONE, shareTitle, shareContent);
    }

    public void shareWX() {
        share(SHARE_MEDIA.WEIXIN, shareTitle, shareContent);
    }

    /** The WeChat moments show only a title: the circle title. */
    public void shareWxpyq() {
        // The circle title is passed as both the title and the text.
        share(SHARE_MEDIA.WEIXIN_CIRCLE, circleTitle, circleTitle);
    }

    public void shareSina() {
        // Sina uses its own text, kept apart from the text used by QQ and WeChat.
        share(SHARE_MEDIA.SINA, shareTitle, shareSinaContent);
    }

    private void share(SHARE_MEDIA platform, String title, String text) {
        // The target URL is shared by every platform. The callback reads shareListener when it
        // fires, so the listener set last is the one told.
        ShareAction action = new ShareAction((Activity) context).setPlatform(platform).withTitle(title)
                .withText(text).withTargetUrl(targetUrl).setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        if (shareListener != null) {
                            shareListener.shareSuccess();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        if (shareListener != null) {
                            shareListener.shareFail();
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        if (shareListener != null) {
                            shareListener.shareFail();
                        }
                    }
                });
        // The image is attached only when a URL was set. Otherwise the share goes out without
        // media.
        if (shareImageUrl != null) {
            action.withMedia(new UMImage(context, shareImageUrl));
        }
        action.share();
    }
}
