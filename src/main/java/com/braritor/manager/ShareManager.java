/*
 * Shares text, links and images to QQ, Qzone, Sina Weibo and WeChat, and runs third-party login,
 * through the Umeng social SDK for one activity. Callers fill the share fields with the setters
 * and then call a share method, which builds a ShareAction from those fields and reports through
 * shareCallback to the ShareListener. Login takes two steps. A login method stores the platform in
 * shareMedia and asks for OAuth, and oauthListener starts a ThirdLoginInfo from the returned ids
 * and requests the profile. platformInfoListener then completes the ThirdLoginInfo and hands it to
 * the ThirdLoginListener. logOut acts on whichever platform the last login call stored.
 */
package com.braritor.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.bean.ThirdLoginInfo;
import com.braritor.net.RestClient;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.util.ClickUtils;
import com.braritor.util.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.util.Map;

public class ShareManager {
    /**
     * A new object is built on each OAuth success and filled further by the profile step; the
     * login listener receives this same object.
     */
    ThirdLoginInfo thirdLoginInfo;
    Activity activity;
    /**
     * This is set only by the login methods and read by logOut.
     */
    SHARE_MEDIA shareMedia = null;
    private UMShareAPI umShareApi = null;
    private ShareListener shareListener;
    private ThirdLoginListener thirdLoginListener;

    //分享内容
    String shareTitle = "悠然旅行";
    String shareContent;
    String shareSinaContent;//新浪微薄分享其他内同
    String shareImageUrl = "http://www.tourapp.example/pic/pointImg/logo.png";
    String targetUrl;//分享后点击的链接
    String circleTitle;//微信朋友圈分享标题
    /**
     * When true, the next successful share awards points once; the flag is cleared after that
     * share.
     */
    boolean pendingIntegration;

    public interface ShareListener {
        /*分享成功*/
        void shareSuccess();

        /*分享失败*/
        void shareFail();
    }

    /**
     * The context must be an Activity, since it is cast to one and used to start every share and
     * login.
     */
    public ShareManager(Context context) {
        this.activity = (Activity) context;
        this.umShareApi = UMShareAPI.get(context);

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

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getImgUrl() {
        return shareImageUrl;
    }

    public void setThirdLoginListener(ThirdLoginListener thirdLoginListener) {
        this.thirdLoginListener = thirdLoginListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * QQ分享
     */
    public void shareQQ() {
        LogUtil.i("title: " + shareImageUrl);
        UMImage image = new UMImage(activity, shareImageUrl);
        LogUtil.i("targetURl: " + getTargetUrl());
        LogUtil.i("title: " + shareTitle);
        LogUtil.i("msg: " + shareContent);
        // Each share call builds a new ShareAction from the fields as they are at that moment, so
        // the setters must run first; the link comes from getTargetUrl, which may fill in the
        // default.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                .withTitle(shareTitle)
                .withText(shareContent)
                .withMedia(image)
                .withTargetUrl(getTargetUrl())
                .setCallback(shareCallback).share();

    }

    /**
     * QQ空间分享
     */
    public void shareQzone() {
        UMImage image = new UMImage(activity, shareImageUrl);
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QZONE)
                .withText(shareContent)
                .withTitle(shareTitle)
                .withMedia(image)
                .withTargetUrl(getTargetUrl())
                .setCallback(shareCallback)
                .share();
    }

    /**
     * 微博分享
     */
    public void shareSina() {
        // An empty Weibo text falls back to shareContent and is kept, so later Weibo shares reuse
        // it; the link is appended with no separator, and a null text becomes the word null before
        // the link.
        if (TextUtils.isEmpty(shareSinaContent)) shareSinaContent = shareContent;
        UMImage image = new UMImage(activity, shareImageUrl);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .withMedia(image)
                .withText(shareSinaContent + getTargetUrl())
                .setCallback(shareCallback)
                .share();
    }

    /**
     * 微信朋友圈分享
     */
    public void shareWxpyq() {
        // An empty circle title falls back to shareTitle and is stored the same way; the image
        // address goes through AppConfig.getWXCirclePicture rather than being used as set.
        if (TextUtils.isEmpty(circleTitle)) circleTitle = shareTitle;
        UMImage image = new UMImage(activity, AppConfig.getWXCirclePicture(shareImageUrl));
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle(circleTitle)
                .withText(shareContent)
                .withMedia(image)
                .withTargetUrl(getTargetUrl())
                .setCallback(shareCallback)
                .share();
    }

    /**
     * 微信好友分享
     */
    public void shareWX() {
        UMImage image = new UMImage(activity, shareImageUrl);
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(image)
                .withTitle(shareTitle)
                .withText(shareContent)
                .withTargetUrl(getTargetUrl())
                .setCallback(shareCallback).share();
    }

    //分享图片到微信朋友圈
    public void photoShareWxpyq(Bitmap bitmap){
        // Image-only shares carry no title, text or link, and they still report through
        // shareCallback.
        UMImage image = new UMImage(activity,bitmap);
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image)
                .setCallback(shareCallback)
                .share();
    }

    //分享图片到微信好友
    public void photoShareWX(Bitmap bitmap){
        UMImage image = new UMImage(activity,bitmap);
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(image)
                .setCallback(shareCallback)
                .share();
    }

    //分享图片到QQ
    public void photoShareQQ(Bitmap bitmap){
        UMImage image = new UMImage(activity,bitmap);
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QQ)
                .withMedia(image)
                .setCallback(shareCallback)
                .share();
    }

    public void loginQQ() {
        // The chosen platform is kept for logOut; the result comes back to oauthListener.
        shareMedia = SHARE_MEDIA.QQ;
        umShareApi.doOauthVerify(activity, shareMedia, oauthListener);
    }

    public void loginSina() {
        shareMedia = SHARE_MEDIA.SINA;
        umShareApi.doOauthVerify(activity, shareMedia, oauthListener);
    }

    public void loginWEIXIN() {
        shareMedia = SHARE_MEDIA.WEIXIN;
        umShareApi.doOauthVerify(activity, shareMedia, oauthListener);
    }

    public void logOut() {
        umShareApi.deleteOauth(activity, shareMedia, logoutListener);
    }

    public String getTargetUrl() {
        // An empty link is replaced by a fixed default and stored, so later calls return it until
        // setTargetUrl changes it.
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = "http://dwz.cn/10nVGB";
        }
        LogUtil.d("分享连接： " + targetUrl);
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        LogUtil.d("setTargetUrl： " + this.targetUrl);
    }

    /**
     * Every callback is empty, so logOut gives no feedback on success, failure or cancel.
     */
    private UMAuthListener logoutListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    private UMAuthListener platformInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Each of the three login platforms gets its own fixed id before the profile is read;
            // any other platform falls through with no callback to the login listener.
            switch (share_media) {
                case SINA:
                    thirdLoginInfo.setId("995214F2-B294-4390-82FE-CA3AAC7F8C1E");
                    handleSinaResult(i, map);
                    break;
                case WEIXIN:
                    thirdLoginInfo.setId("43DA2B40-8C44-487E-BC20-DBD77A2BEADC");
                    handleWeixinResult(i, map);
                    break;
                case QQ:
                    thirdLoginInfo.setId("31FAF027-17F5-4FD9-84DA-1A79D56BAE59");
                    handleQqResult(i, map);
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // thirdLoginListener is called without a null check here and in the other login paths,
            // so it must be set before any login starts.
            thirdLoginListener.onThirdLoginFail(i);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    private UMAuthListener oauthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A result that arrives during the fast-double-click window is dropped, and neither
            // success nor failure is reported.
            if (!ClickUtils.isFastDoubleClick()) {

                if (map != null) {
                    if (!TextUtils.isEmpty(map.get("openid")) || !TextUtils.isEmpty("uid")) {

                        // A fresh ThirdLoginInfo replaces the previous one, and openid and unionid
                        // are copied even when absent, so either may be null.
                        thirdLoginInfo = new ThirdLoginInfo();

                        LogUtil.d("openId: " + map.get("openid"));

                        String openId = map.get("openid");
                        thirdLoginInfo.setOpenId(openId);

                        String unionId = map.get("unionid");
                        thirdLoginInfo.setUnionid(unionId);

                        // The profile request finishes the login in platformInfoListener, which
                        // needs thirdLoginInfo to be set as done above.
                        umShareApi.getPlatformInfo(activity, share_media, platformInfoListener);
                    }
                }
                else {
                    // A null map counts as failure, and the SDK's status code is passed on.
                    thirdLoginListener.onThirdLoginFail(i);
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            thirdLoginListener.onThirdLoginFail(i);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    private UMShareListener shareCallback = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            // A WEIXIN_FAVORITE result is ignored, so neither the listener nor the points award
            // runs for it; with no ShareListener set, the award is skipped too and
            // pendingIntegration stays set.
            if (!platform.name().equals("WEIXIN_FAVORITE")) {
                if (shareListener != null) {
                    shareListener.shareSuccess();
                    if (pendingIntegration) {
                        if (UserSession.isLogin()) {
                            // Adds 10 points under the class name of IntegrationEvent, but only
                            // for a logged-in user; pendingIntegration is cleared whether or not
                            // the call was made.
                            RestClient.getRestMethod().addIntegration(ARoadTourismAppLike.getInstance().getApplication(),
                                    IntegrationEvent.class.getName(), 10);
                        }
                        pendingIntegration = false;
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors reach shareFail, while a cancel below reports nothing to the listener.
            if (shareListener != null) {
                shareListener.shareFail();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Screen name and avatar are copied only when present, so missing values keep whatever
     * ThirdLoginInfo already held; a null map reports failure with the status code.
     */
    private void handleQqResult(int i, Map<String, String> map) {
        if (map != null) {
            //登录成功
            String screenName = map.get("screen_name");
            String avatarUrl = map.get("profile_image_url");
            if (!TextUtils.isEmpty(screenName)) {
                thirdLoginInfo.setScreenName(screenName);
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                thirdLoginInfo.setProfileImageUrl(avatarUrl);
            }

            thirdLoginListener.onThirdLoginSuccess(thirdLoginInfo);
        }
        else {
            thirdLoginListener.onThirdLoginFail(i);
        }
    }

    private void handleSinaResult(int i, Map<String, String> map) {
        if (map != null) {
            //登录成功
            String screenName = map.get("screen_name");
            String avatarUrl = map.get("profile_image_url");
            // Unlike QQ and WeChat, the Weibo profile's id replaces the openid taken during OAuth
            // when it is present.
            String openId = map.get("id");
            if (!TextUtils.isEmpty(screenName)) {
                thirdLoginInfo.setScreenName(screenName);
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                thirdLoginInfo.setProfileImageUrl(avatarUrl);
            }
            if (!TextUtils.isEmpty(openId)) {
                thirdLoginInfo.setOpenId(openId);
            }

            thirdLoginListener.onThirdLoginSuccess(thirdLoginInfo);
        }
        else {
            thirdLoginListener.onThirdLoginFail(i);
        }
    }

    private void handleWeixinResult(int i, Map<String, String> map) {
        if (map != null) {
            //登录成功
            String screenName = map.get("screen_name");
            String avatarUrl = map.get("profile_image_url");
            if (!TextUtils.isEmpty(screenName)) {
                thirdLoginInfo.setScreenName(screenName);
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                thirdLoginInfo.setProfileImageUrl(avatarUrl);
            }

            thirdLoginListener.onThirdLoginSuccess(thirdLoginInfo);
        }
        else {
            thirdLoginListener.onThirdLoginFail(i);
        }
    }

    /**
     * onThirdLoginFail receives the status code from whichever SDK callback failed.
     */
    public interface ThirdLoginListener {
        void onThirdLoginSuccess(ThirdLoginInfo thirdLoginInfo);

        void onThirdLoginFail(int i);
    }

}
