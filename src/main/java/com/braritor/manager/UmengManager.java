/*
 * Wraps one Umeng social-share controller to send a text message to QQ, Qzone, Sina Weibo, WeChat
 * chats and WeChat moments. The two-argument constructor stores the context and message, sets the
 * message as the default share content and registers the QQ and WeChat platforms. Every share
 * method reads those fields, so that constructor must be used first. QQ and Qzone attach their own
 * media with a title and target link, while the other three share whatever content the controller
 * already holds. Each share reports back through a toast.
 */
package com.braritor.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.sso.UMWXHandler;

public class UmengManager {
    String msg;
    Context context;
    /**
     * Every platform setup and share in this class goes through this controller.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",RequestType.SOCIAL);

    public UmengManager() {
    }
    public UmengManager(Context context, String msg) {
        this.context=context;
        this.msg=msg;
        // A null or empty message leaves the controller's share content unchanged.
        if (!TextUtils.isEmpty(msg)) {
            mController.setShareContent(msg);
        }
        // The context must be an Activity here, or the cast throws.
        mController.getConfig().supportQQPlatform((Activity) context, false, "http://www.travel-app.example");

        // The handler returned here is passed back in to register WeChat chats. Moments are
        // registered separately below.
        UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(context, "YOUR_WECHAT_APP_ID",
                "www.travel-app.example");
        mController.getConfig().supportWXPlatform(context, wxHandler);


        mController.getConfig().supportWXCirclePlatform(context, "YOUR_WECHAT_APP_ID","www.travel-app.example");
    }
    public void shareQQ() {
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(msg);
        qqShareContent.setTitle("示例应用");
        qqShareContent.setTargetUrl("http://www.travel-app.example");
        mController.setShareMedia(qqShareContent);
        // Completion shows the same toast whatever eCode reports.
        mController.directShare(context, SHARE_MEDIA.QQ, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                Toast.makeText(context, "分享完成", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*QQ空间分享*/
    public void shareQzone() {
        QZoneShareContent qZoneShareContent = new QZoneShareContent();
        qZoneShareContent.setShareContent(msg);
        qZoneShareContent.setTitle("示例应用");
        qZoneShareContent.setTargetUrl("http://www.travel-app.example");
        mController.setShareMedia(qZoneShareContent);
        mController.directShare(context, SHARE_MEDIA.QZONE, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                Toast.makeText(context, "分享完成", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*新浪微博分享*/
    public void shareSina() {
        // Uses postShare rather than directShare and sends the content set in the constructor. No
        // Sina-specific media is built.
        mController.postShare(context, SHARE_MEDIA.SINA,new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                Toast.makeText(context, "分享完成", Toast.LENGTH_SHORT).show();
            }
        });
    }
     /*微信朋友圈*/
     public void shareWxpyq(){
         // The moments share carries no media of its own and relies on the constructor's content.
         mController.directShare(context,SHARE_MEDIA.WEIXIN_CIRCLE,new SocializeListeners.SnsPostListener() {
             @Override
             public void onStart() {

             }

             @Override
             public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                 Toast.makeText(context, "分享完成", Toast.LENGTH_SHORT).show();
             }
         });
     }
    public void shareWX() {

        mController.directShare(context,SHARE_MEDIA.WEIXIN,new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
                Toast.makeText(context, "分享开始", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                // Only this listener checks the result code. A code of 200 gives the success
                // toast, and any other code gives the failure toast.
                if (eCode == 200) {
                    Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
