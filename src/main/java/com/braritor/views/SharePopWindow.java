/*
 * Shows a full-screen share popup and passes share work to the StatisticsManager returned by
 * getInstance. The setters forward image, titles, content and target link to that manager, so they
 * should be called before a share button is pressed. Each button logs an analytics event and then
 * calls the matching share method on the manager. The manager reports the result back through this
 * object's ShareListener methods, which pass it on to the optional SharePopWindowListener. Both
 * the cancel button and the dismiss area close the popup and report onPopWindowDismiss.
 */
package com.braritor.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.manager.StatisticsManager;
import com.braritor.slidemenuframe.R;

//分享窗口
public class SharePopWindow implements StatisticsManager.ShareListener {
    /**
     * Optional callback; every call to it is guarded by a null check, so a popup with no listener
     * still works.
     */
    private SharePopWindowListener listener;
    View contentView;
    PopupWindow popupWindow;
    Context context;
    private ViewHolder viewHolder;
    //分享
    private StatisticsManager shareManager;

    /**
     * 设置分享图片
     *
     * @param shareImageUrl
     */
    public void setShareImageUrl(String shareImageUrl) {
        //使用shareManager
        shareManager.setShareImageUrl(shareImageUrl);

    }

    /**
     * 设置朋友圈标题
     *
     * @param title
     */
    public void setCircleTitle(String title) {
        //使用shareManager
        shareManager.setCircleTitle(title);
    }

    /**
     * 设置分享标题
     *
     * @param title
     */
    public void setShareTitle(String title) {
        //使用shareManager
        shareManager.setShareTitle(title);
    }

    /**
     * 设置分享内容
     *
     * @param shareContent
     */
    public void setShareContent(String shareContent) {
        //使用shareManager
        shareManager.setShareContent(shareContent);
    }

    //设置新浪分享内容
    public void setShareSinaContent(String shareContent) {
        //使用shareManager
        shareManager.setShareSinaContent(shareContent);
    }


    /**
     * 设置跳转链接
     *
     * @param targetUrl
     */
    public void setTargetUrl(String targetUrl) {
        //使用shareManager
        shareManager.setTargetUrl(targetUrl);
    }

    public SharePopWindow(Context context) {
        this.context = context;
        // Inflated with a null parent, so the popup's own MATCH_PARENT width and height decide the
        // size rather than the layout root's params.
        contentView = LayoutInflater.from(context).inflate(R.layout.ppw_share, null);
        //new一个弹窗
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup receives key events, so the back key can close it.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        //获取分享管理器
        shareManager = StatisticsManager.getInstance(this.context);
        // The holder is bound only after shareManager is set; its click handlers read shareManager
        // when pressed.
        viewHolder = new ViewHolder();
        ButterKnife.bind(viewHolder, contentView);

        //设置分享监听
        shareManager.setShareListener(this);
    }

    /**
     * rootView only supplies the window to attach to; since the popup is MATCH_PARENT, CENTER with
     * zero offsets covers the whole screen.
     */
    public void showAtLocation(View rootView) {
        //显示到屏幕中央
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);


    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    //设置弹窗监听
    public void setSharePopWindowListener(SharePopWindowListener listener) {
        this.listener = listener;
    }

    //查询弹窗显示状态
    public boolean isShow() {
        if (popupWindow == null) {
            return false;
        } else {
            return popupWindow.isShowing();
        }
    }

    //分享成功监听
    @Override
    public void shareSuccess() {
        // Result callbacks from the manager are forwarded only when a SharePopWindowListener has
        // been set; otherwise they are ignored.
        if (listener != null) {
            listener.shareSuccess();
        }
    }

    //分享失败监听
    @Override
    public void shareFail() {
        if (listener != null) {
            listener.shareFail();
        }
    }

    //绑定ButterKnife
    class ViewHolder {

        /**
         * Each share handler follows the same two steps: it logs an analytics event under a fixed
         * key such as ShareQQ, then starts the share for that platform.
         */
        @OnClick(R.id.tv_qq)
        public void clickTvQQ(View view) {
            //统计分享qq事件
            StatisticsManager.umengSocialKeyEvent(context, "ShareQQ", null);
            shareManager.shareQQ();
        }

        @OnClick(R.id.tv_pyq)
        public void clickTvPyq(View view) {
            //统计分享pyq事件
            StatisticsManager.umengSocialKeyEvent(context, "SharePyq", null);
            shareManager.shareWxpyq();
        }

        @OnClick(R.id.tv_qqzone)
        public void clickTvQQzone(View view) {
            //统计分享qqzone事件
            StatisticsManager.umengSocialKeyEvent(context, "ShareQzone", null);
            shareManager.shareQzone();

        }

        @OnClick(R.id.tv_weixi)
        public void clickTvWeiXi(View view) {
            //统计分享WeiXi事件
            StatisticsManager.umengSocialKeyEvent(context, "ShareWX", null);
            shareManager.shareWX();
        }

        @OnClick(R.id.tv_sina)
        public void clickTvSina(View view) {
            //统计分享Sina事件
            StatisticsManager.umengSocialKeyEvent(context, "ShareSina", null);
            shareManager.shareSina();
        }

        /**
         * Tapping the dismiss area closes the popup first and then notifies the listener, the same
         * as the cancel button below.
         */
        @OnClick(R.id.view_dimiss)
        public void clickViewDimiss(View view) {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onPopWindowDismiss();
            }
        }

        @OnClick(R.id.tv_cancel)
        public void clickTvCancel(View view) {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onPopWindowDismiss();
            }
        }
    }

    /**
     * Callbacks for the popup's owner: one when the user closes it, and two that pass on the share
     * manager's result.
     */
    public interface SharePopWindowListener {
        //弹窗关闭监听
        public void onPopWindowDismiss();

        //分享成功监听
        public void shareSuccess();

        //分享失败监听
        public void shareFail();


    }
}
