/*
 * Shows the header of an experience detail: a title, a cover image, an author photo, name and edit
 * time, a web view for the body, and a toggle that marks the item as visited. Building the view
 * inflates the layout, binds the fields and loads a web template. When that page reports full
 * progress, it asks the hosting ExperienceDetailActivity for the detail. loadData then fills the
 * views and injects the body into the page through its replaceCont function. The toggle's state is
 * held in ivBeen's tag. clickIvBeen flips it, sends the change to the server, caches it and posts
 * an event.
 */
package com.braritor.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

import com.braritor.ARoadTourismApp;
import com.braritor.AccountSession;
import com.braritor.PayUrls;
import com.braritor.activity.ExperienceDetailActivity;
import com.braritor.bean.ExperienceDetail;
import com.braritor.dialog.FootprintDialog;
import com.braritor.manager.CacheManager;
import com.braritor.manager.ImageLoader;
import com.braritor.manager.StatisticsManager;
import com.braritor.model.FootprintEvents;
import com.braritor.slidemenuframe.R;
import com.braritor.net.RestClient;
import com.braritor.net.event.UrlEvent;
import com.braritor.util.DeviceUtil;
import com.braritor.widget.CustomWebViewClient;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

/**
 * Each constructor stores context before initView, because initView uses context to inflate, to
 * build the dialog and to reach the activity.
 */
public class ExperienceDetailHeadView extends LinearLayout {
    Context context;
    View contentView;
    @BindView(R.id.no_comment_icon)
    ImageView noCommentIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webVi_content)
    WebView webViContent;
    @BindView(R.id.iv_been)
    ImageView ivBeen;
    /**
     * Null until loadData runs. clickIvBeen does nothing for a logged-in user while it is null.
     */
    ExperienceDetail experienceDetail;
    /**
     * Created once per view and set to the GOTO_COMMENT type. Its listener is replaced each time
     * it is about to be shown.
     */
    FootprintDialog footprintDialog;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_author_photo)
    RoundedImageView ivAuthorPhoto;
    @BindView(R.id.tv_author_photo)
    TextView tvAuthorPhoto;
    @BindView(R.id.tv_edit_time)
    TextView tvEditTime;

    public ExperienceDetailHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ExperienceDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public ExperienceDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        footprintDialog = new FootprintDialog(context);
        // With attachToRoot true, inflate returns the root, so contentView is this view itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.headview_experience_detail, this, true);
        // Binding contentView, which is this view, fills the annotated fields through
        // ExperienceDetailHeadView_ViewBinding. It must come before the web view is used below.
        ButterKnife.bind(contentView);
        footprintDialog.init(FootprintDialog.FootType.GOTO_COMMENT);
        // JavaScript must be on for the javascript: call in loadData to run replaceCont in the
        // page.
        webViContent.getSettings().setJavaScriptEnabled(true);
        // The template page address is PayUrls.aZ followed by a listen.html asset path.
        String url = PayUrls.aZ + "/android_asset/listen.html";
        webViContent.loadUrl(url);
        webViContent.setWebChromeClient(new WebChromeClient() {


            // The cast means this view only works inside an ExperienceDetailActivity. Any other
            // context throws ClassCastException at this point.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The detail is requested once the template page has fully loaded
                if (newProgress == 100) {
                    ((ExperienceDetailActivity) context).requestExperienceDetail();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webViContent.setWebViewClient(new CustomWebViewClient());
    }


    @OnClick(R.id.iv_been)
    public void clickIvBeen(View view) {
        StatisticsManager.umengSocialKeyEvent(context, "CPTD2", null);
        // Network state is checked before login, so an offline user gets the toast and not the
        // login screen.
        if (!DeviceUtil.isNetConnected()) {
            Toast.makeText(context, "网络未链接，请先链接网络", Toast.LENGTH_LONG).show();
            return;
        }
        if (experienceDetail != null) {
            if (!AccountSession.isLogin()) {
                ((ExperienceDetailActivity) context).login();
            } else {
                // view is ivBeen, whose tag loadData sets to a Boolean. If loadData has not run,
                // unboxing the tag throws.
                if ((Boolean) view.getTag()) {
                    // The icon, cache and tag change right after the request is sent, without
                    // waiting on its result. The cache entry and the event carry the same id and
                    // flag.
                    ivBeen.setImageResource(R.drawable.ic_e_n_been);
                    updateFootprint(experienceDetail.MustTravelItem.Id, false);
                    CacheManager.saveData("FOOTPRINT_INFO", experienceDetail.MustTravelItem.Id, false);
                    EventBus.getDefault().post(new FootprintEvents.FootprintChangedEvent(experienceDetail.MustTravelItem.Id, false));
                    // The tag is flipped last, and the next click reads it to pick the direction.
                    ivBeen.setTag(false);
                } else {
                    Log.e("error", "isreview :" + experienceDetail.MustTravelItem.IsReview);
                    // Marking as visited happens directly only when IsReview is true. Otherwise
                    // the dialog is shown, and its OK opens comment writing without marking
                    // anything.
                    if (experienceDetail.MustTravelItem.IsReview) {
                        ivBeen.setImageResource(R.drawable.ic_e_y_been);
                        updateFootprint(experienceDetail.MustTravelItem.Id, true);
                        CacheManager.saveData("FOOTPRINT_INFO", experienceDetail.MustTravelItem.Id, true);
                        EventBus.getDefault().post(new FootprintEvents.FootprintChangedEvent(experienceDetail.MustTravelItem.Id, true));
                        ivBeen.setTag(true);
                    } else {
                        // A new listener is set before each show, replacing the previous one.
                        // cancel leaves everything unchanged.
                        footprintDialog.setFootprintPopWindowListener(new FootprintDialog.FootprintPopWindowListener() {
                            @Override
                            public void OK() {
                                ((ExperienceDetailActivity) context).JumpWriteComment();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        footprintDialog.show();
                    }
                }
            }
        }

    }

    public void showNoCommentIcon() {
        noCommentIcon.setVisibility(View.VISIBLE);
    }

    public void hiddenNoCommentIcon() {
        noCommentIcon.setVisibility(View.GONE);
    }


    public void load(ExperienceDetail experienceDetail) {
        loadData(experienceDetail);
    }


    private void updateFootprint(String ID, boolean isExperience) {
        // Sends the item id and the new flag, with the spec class name as the request tag.
        RestClient.getRestMethod().experMT(context, UrlEvent.ExperienceMethodSpec.class.getName(), ID, isExperience, true);
    }

    /**
     * Reads the toggle state from ivBeen's tag. It must be called only after loadData has set the
     * tag, or unboxing null throws.
     */
    public boolean getIsExperience() {
        return (Boolean) ivBeen.getTag();
    }

    public void loadData(ExperienceDetail experienceDetail) {
        this.experienceDetail = experienceDetail;
        tvTitle.setText(experienceDetail.MustTravelItem.Title);
        int width = DeviceUtil.getScreenWidth(context);
        // Cover image keeps a 745:470 aspect ratio
        int height = width * 470 / 745;
        // The params type must match ivPic's parent layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        ivPic.setLayoutParams(layoutParams);
        ImageLoader.displayImage(ARoadTourismApp.getInstance().getImageServer(experienceDetail.MustTravelItem.Cover, width, height, 1), ivPic, ImageLoader.getOptions());

        if (!TextUtils.isEmpty(experienceDetail.Content)) {
            Log.e("error", experienceDetail.Content);
            // JSONObject.quote wraps the body in double quotes and escapes quotes, backslashes and
            // line breaks. A body like say "hi" therefore stays one JavaScript string argument.
            webViContent.loadUrl("javascript:replaceCont(" + JSONObject.quote(experienceDetail.Content) + ")");
            // LayoutParams here resolves to LinearLayout.LayoutParams. Wrap-content height lets
            // the web view grow with the injected body.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            webViContent.setLayoutParams(params);
        }
        Log.e("error", "isExperience" + experienceDetail.MustTravelItem.IsExperience);
        // This sets the toggle's starting state. clickIvBeen later reads it back from the tag.
        if (experienceDetail.MustTravelItem.IsExperience) {
            ivBeen.setImageResource(R.drawable.ic_e_y_been);
            ivBeen.setTag(true);
        } else {
            ivBeen.setImageResource(R.drawable.ic_e_n_been);
            ivBeen.setTag(false);
        }

        // If there is no photo, the avatar keeps whatever image it already had.
        if (!TextUtils.isEmpty(experienceDetail.CPhoto)) {
            int px = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
            ImageLoader.displayImage(ARoadTourismApp.getInstance().getImageServer(experienceDetail.CPhoto, px, px, 1), ivAuthorPhoto, ImageLoader.getSmallOptions());
        }
        // String concatenation shows a null name or date as the text null, not an empty field.
        tvAuthorPhoto.setText("" + experienceDetail.CName);
        tvEditTime.setText("" + experienceDetail.EditDate);
    }
}
