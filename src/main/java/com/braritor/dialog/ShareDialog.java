/*
 * Presents a share sheet. Most options log an analytics event, ask ShareManager to share, and
 * close the dialog with a callback. The friend option first checks app login and IM login before
 * opening the in-app friend list. The poster option opens a photo share screen with the values
 * stored by setPiiic. The setters forward content to the ShareManager created in setUp, and its
 * success and failure results are relayed to the DialogListener when one is set.
 */
package com.braritor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.braritor.UserSession;
import com.braritor.activity.ImShareListActivity;
import com.braritor.activity.PhotoShareActivity;
import com.braritor.activity.UserActivity;
import com.braritor.im.helper.ImLoginState;
import com.braritor.manager.ShareManager;
import com.braritor.slidemenuframe.R;
import com.umeng.analytics.MobclickAgent;

public class ShareDialog extends Dialog {
    ShareManager shareManager;

    public ShareDialog(Context context) {
        super(context, R.style.Transparent);

        // All view binding and ShareManager setup happen here, so every setter is usable as soon
        // as construction returns.
        setUp(context);
    }

    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.tv_piiic)
    TextView tvPiiic;
    /**
     * These poster values stay null until setPiiic runs and are passed as-is in the tv_piiic
     * intent.
     */
    String photo;
    String title;
    String price;
    String minus;
    String code;

    /**
     * 检查YX账号是否登陆
     *
     * @param context
     */
    private static void checkImLogin(final Context context) {
        // Order matters: a true manual-check flag wins and shows the conflict prompt whatever the
        // NIM status. Otherwise a status that needs relogin or will not auto-login shows a toast
        // and starts a new IM login. Any other status only shows the loading toast.
        boolean isCheckByManual = ImLoginState.getLoginStatus();

        StatusCode status = NIMClient.getStatus();
        if (isCheckByManual) {
            showLoginConflictDialog(context);
        } else if (status.shouldReLogin() || status.wontAutoLogin()) {
            Toast.makeText(context, "聊天功能正在加载中...", Toast.LENGTH_SHORT).show();
            UserSession.loginIm(context);
        } else {
            Toast.makeText(context, "聊天功能正在加载中...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提示重新登录或者跳转登录界面
     *
     * @param context
     */
    private static void showLoginConflictDialog(final Context context) {
        // Only an Activity context gets the prompt; with any other context this method does
        // nothing.
        if (context instanceof Activity) {
            CommonAlertDialog dialog = new CommonAlertDialog(context);
            dialog.setOnOptionClickListener(new CommonAlertDialog.OptionClickListener() {

                @Override
                public void OK() {
                    UserSession.loginIm(context);
                }

                @Override
                public void cancel() {
                    // 先登出后再跳登录界面
                    UserSession.appLoginOut(context);
                    context.startActivity(new Intent(context, UserActivity.class));
                }
            });
            // Not cancelable, so the user has to choose either going back online or logging out.
            dialog.setCancelable(false);
            dialog.init(
                    "您的账号在其他设备登录，您可以重新上线，为了保证账号安全，您也可以在退出登录后找回密码！",
                    "重新上线", "退出登录");
        }
    }


    Context context;

    private void setUp(Context context) {
        setContentView(R.layout.ppw_share);
        ButterKnife.bind(this);
        // Stored after binding and later used by onClick for analytics events and for starting
        // activities.
        this.context = context;
        shareManager = new ShareManager(context);
        // The relay reads listener when a result arrives, so a listener set after construction
        // still receives it. With none set, the result is dropped.
        shareManager.setShareListener(new ShareManager.ShareListener() {
            @Override
            public void shareSuccess() {
                if (listener != null) {
                    listener.shareSuccess();
                }
            }

            @Override
            public void shareFail() {
                if (listener != null) {
                    listener.shareFail();
                }
            }
        });
    }


    private void dismissWithCallback() {
        // Dismisses first and then notifies, so the listener sees the dialog already closed.
        dismiss();
        if (listener != null) {
            listener.onDialogDismiss();
        }
    }

    /**
     * onDialogDismiss fires only from dismissWithCallback, so a dismiss by any other path does not
     * trigger it.
     */
    public interface DialogListener {
        public void onDialogDismiss();

        public void shareSuccess();

        public void shareFail();
    }

    DialogListener listener;

    public void setSharDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * 设置分享内容的图片
     *
     * @param imageUrl
     */
    public void setShareImageUrl(String imageUrl) {
        shareManager.setShareImageUrl(imageUrl);
    }

    /**
     * 设置朋友圈的标题
     *
     * @param circleTitle
     */
    public void setCircleTitle(String circleTitle) {
        shareManager.setCircleTitle(circleTitle);
    }

    public void setShareTitle(String shareTitle) {
        shareManager.setShareTitle(shareTitle);
    }

    /**
     * 分享的文本内容
     *
     * @param shareContent
     */
    public void setShareContent(String shareContent) {
        shareManager.setShareContent(shareContent);
    }

    /**
     * 新浪的文本分享
     *
     * @param shareSinaContent
     */
    public void setShareSinaContent(String shareSinaContent) {
        shareManager.setShareSinaContent(shareSinaContent);
    }

    /**
     * 跳转的URL链接
     *
     * @param targetUrl
     */
    public void setTargetUrl(String targetUrl) {
        shareManager.setTargetUrl(targetUrl);
    }

    public void setPiiic(String photo, String title, String price, String minus, String code) {
        this.photo = photo;
        this.title = title;
        this.price = price;
        this.minus = minus;
        this.code = code;

        // The poster option becomes visible only once its values are stored.
        tvPiiic.setVisibility(View.VISIBLE);
    }

    private  String friendInfo;
    public void setShareFriendInfo(String timeStr){
        // Null or empty text hides the friend option with INVISIBLE, which keeps its layout space.
        // Any other text shows the option and is later sent as "extra_data".
        tvFriend.setVisibility(TextUtils.isEmpty(timeStr) ? View.INVISIBLE:View.VISIBLE);
       friendInfo = timeStr;
    }

    @OnClick({R.id.tv_qq, R.id.tv_pyq, R.id.tv_weixi, R.id.view_dimiss, R.id.tv_qqzone, R.id.tv_sina, R.id.tv_cancel, R.id.tv_friend,
    R.id.tv_piiic})
    public void onClick(View view) {
        // Every bound view routes here, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.tv_qq:
                MobclickAgent.onEvent(context, "ShareQQ");
                shareManager.shareQQ();
                dismissWithCallback();
                break;
            case R.id.tv_pyq:
                MobclickAgent.onEvent(context, "SharePyq");
                shareManager.shareWxpyq();
                dismissWithCallback();
                break;
            case R.id.tv_weixi:
                MobclickAgent.onEvent(context, "ShareWX");
                shareManager.shareWX();
                dismissWithCallback();
                break;
            case R.id.tv_sina:
                MobclickAgent.onEvent(context, "ShareSina");
                shareManager.shareSina();
                dismissWithCallback();
                break;
            case R.id.tv_qqzone:
                MobclickAgent.onEvent(context, "ShareQzone");
                shareManager.shareQzone();
                dismissWithCallback();
                break;
            case R.id.view_dimiss:
                dismissWithCallback();
                break;
            case R.id.tv_friend:
                // 分享给好友
                // 需要判断用户登陆
                if (!UserSession.isLogin(context)){
                    // Returns without dismissing, so the sheet stays open when the user is not
                    // logged in.
                    return;
                }
                // 判断云信是否登陆
                if (!UserSession.isLoginIm()) {
                    // The sheet stays open while IM login is pending, so the user can tap the
                    // option again once it completes.
                    checkImLogin(context);
                } else {
                    // 已登陆，跳转至分享好友界面
                    Intent intent = new Intent(context, ImShareListActivity.class);
                    intent.putExtra("extra_data", friendInfo);
                    context.startActivity(intent);
                    dismissWithCallback();
                }
                break;
            case R.id.tv_piiic:
                // Unlike the other options, this one leaves the dialog open and fires no dismiss
                // callback.
                Intent intent = new Intent(context, PhotoShareActivity.class);
                intent.putExtra("extra_photo",photo);
                intent.putExtra("extra_title",title);
                intent.putExtra("extra_price",price);
                intent.putExtra("extra_minus",minus);
                intent.putExtra("extra_code",code);
                context.startActivity(intent);
                break;
            case R.id.tv_cancel:
                dismissWithCallback();
                break;
            default:
                break;
        }
    }
}
