/*
 * Header view for a play recommendation detail screen. It inflates its layout into itself, loads a
 * local HTML page into the WebView, and asks the hosting activity for the detail data once that
 * page reports full progress. loadData then fills the title, a cover sized to the screen width,
 * the author photo, name and edit time, pushes the content text into the page through a JavaScript
 * call, and sets the "been" icon. The icon's tag holds a Boolean for the experienced state, which
 * clickIvBeen toggles and posts, or it offers a comment dialog first. The context is cast to
 * PlayRecommendDetailActivity, so the view must live in that activity.
 */
package com.braritor.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.PlayRecommendDetailActivity;
import com.braritor.bean.PlayRecommendDetail;
import com.braritor.dialog.FootprintDialog;
import com.braritor.net.RestClient;
import com.braritor.net.api.ExperienceApi;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.widget.AdWebViewClient;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：玩乐推荐项目详情头布局
 */
public class PlayRecommendDetailHeadView extends LinearLayout {
    @BindView(R.id.no_comment_icon)
    ImageView noCommentIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webVi_content)
    WebView webViContent;//推荐内容
    @BindView(R.id.iv_been)
    ImageView ivBeen;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_author_photo)
    RoundedImageView ivAuthorPhoto;
    @BindView(R.id.tv_author_photo)
    TextView tvAuthorPhoto;
    @BindView(R.id.tv_edit_time)
    TextView tvEditTime;
    View rootView;

    FootprintDialog footprintDialog;//提示是否去发表评论的弹窗
    Context context;
    /**
     * Set only by loadData; until then clickIvBeen does nothing past the network check.
     */
    PlayRecommendDetail detail;

    public PlayRecommendDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PlayRecommendDetailHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public PlayRecommendDetailHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Logs an analytics event first, then stops with a toast when offline. The Boolean unboxing of
     * the tag is only reached after loadData has run, and every branch of loadData sets a Boolean
     * tag.
     */
    @OnClick(R.id.iv_been)
    public void clickIvBeen(View view) {
        MobclickAgent.onEvent(context, "CPTD2");
        if (!DeviceUtil.isNetConnected()) {
            Toast.makeText(context, "网络未链接，请先链接网络", Toast.LENGTH_LONG).show();
            return;
        }
        if (detail != null) {
            // Login is delegated to the hosting activity; after logging in, loadData must run
            // again for the icon to reflect the server state.
            if (!UserSession.isLogin()) {
                ((PlayRecommendDetailActivity) context).login();
            } else if ((boolean) view.getTag()) {
                //已经体验则取消体验
                ivBeen.setImageResource(R.drawable.ic_e_n_been);
                postExperience(detail.Id, false);
                // The tag is what the next click and getIsExperience read, so it is flipped
                // together with the icon.
                ivBeen.setTag(false);
            } else if (detail.IsReview) {
                //已发表过评论则直接标记为去过
                ivBeen.setImageResource(R.drawable.ic_e_y_been);
                postExperience(detail.Id, true);
                ivBeen.setTag(true);
            } else {
                //未评论则提示去发表评论
                footprintDialog.setFootprintPopWindowListener(new FootprintDialog.FootprintPopWindowListener() {
                    @Override
                    public void OK() {
                        ((PlayRecommendDetailActivity) context).JumpWriteComment();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                footprintDialog.show();
            }
        }
    }

    private void initView() {
        if (footprintDialog == null) {
            footprintDialog = new FootprintDialog(context);
        }
        // With attachToRoot true, inflate returns this view itself, so the binding targets this
        // view and fills the @BindView fields.
        rootView = LayoutInflater.from(context).inflate(R.layout.headview_play_recommend_detail, this, true);
        ButterKnife.bind(rootView);

        footprintDialog.init(FootprintDialog.FootType.GOTO_COMMENT);
        webViContent.getSettings().setJavaScriptEnabled(true);
        // The detail request waits for this page to finish loading, so the page's script is in
        // place before loadData calls replaceCont.
        webViContent.loadUrl(AppConfig.FILE_URL_PREFIX + "/android_asset/listen.html");
        webViContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every report of 100 percent triggers a detail request.
                if (newProgress == 100) {
                    ((PlayRecommendDetailActivity) context).requestPRDetail();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webViContent.setWebViewClient(new AdWebViewClient());

    }

    public void showNoCommentIcon() {
        noCommentIcon.setVisibility(View.VISIBLE);
    }

    public void hiddenNoCommentIcon() {
        noCommentIcon.setVisibility(View.GONE);
    }

    public void load(PlayRecommendDetail data) {
        loadData(data);
    }

    /**
     * 体验一个活动
     *
     * @param id
     * @param isExper 是否体验
     */
    private void postExperience(String id, boolean isExper) {

        RestClient.getRestMethod().experPR(context, ExperienceApi.ClickPrEvent.class.getName(), id, isExper, isExper);

    }

    /**
     * Call only after loadData, which always stores a Boolean tag; before that the tag is null and
     * unboxing it throws.
     */
    public boolean getIsExperience() {
        return (boolean) ivBeen.getTag();
    }

    /**
     * detailData must be non-null, because its fields are read straight away.
     */
    public void  loadData(PlayRecommendDetail detailData) {
        this.detail = detailData;
        tvTitle.setText(detailData.Title);
        //设置宽高
        int width = DeviceUtil.getScreenWidth(context);
        // Keeps a 745:470 aspect ratio with integer division, e.g. a 1080 px wide screen gives
        // 1080 * 470 / 745 = 681 px.
        int height = width * 470 / 745;
        // These params assume ivPic sits inside a RelativeLayout in the inflated layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        ivPic.setLayoutParams(params);
        ImageLoadManager.displayImage(ImageLoadManager.getImageServer(detailData.Cover, width, height, 1),
                ivPic, ImageLoadManager.getOptions());
        // Empty or null content leaves the page untouched. Otherwise backslashes are doubled
        // first, so the backslashes added for quotes and line breaks are not escaped again, e.g.
        // a'b becomes replaceCont('a\'b').
        if (!TextUtils.isEmpty(detailData.Context)) {
            // 转义后放入 JS 单引号字符串
            String content = detailData.Context.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            webViContent.loadUrl("javascript:replaceCont('" + content + "')");
            // The WebView switches to full width and content height only when content was
            // injected.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webViContent.setLayoutParams(params2);
        }

        // When logged out, the not-been icon shows whatever IsExper says.
        if (UserSession.isLogin()) {
            if (detailData.IsExper) {
                ivBeen.setImageResource(R.drawable.ic_e_y_been);
                ivBeen.setTag(true);
            } else {
                ivBeen.setImageResource(R.drawable.ic_e_n_been);
                ivBeen.setTag(false);
            }
        } else {
            ivBeen.setImageResource(R.drawable.ic_e_n_been);
            ivBeen.setTag(false);
        }


        // With no CPhoto the avatar keeps its previous image.
        if (!TextUtils.isEmpty(detailData.CPhoto)) {
            int avatarSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(detailData.CPhoto, avatarSize, avatarSize, 1), ivAuthorPhoto, ImageLoadManager.getSmallOptions());
        }
        // Appending an empty string shows a null value as the text null instead of failing.
        tvAuthorPhoto.setText(detailData.CName + "");
        tvEditTime.setText(detailData.EditDate + "");
    }
}
