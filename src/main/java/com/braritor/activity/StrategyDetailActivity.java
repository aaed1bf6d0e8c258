/*
 * Shows the detail page of one guide for the tour id and name passed in the intent. onCreate
 * points the WebView at a page built from those two values. It also sends a detail request whose
 * callback fills up to three experience rows, an introduction that a tap expands or collapses, and
 * an audio row whose StrategyDetail is kept in its tag. Each row's tag carries the data its click
 * handler opens or plays. EventBus handlers compare the tagged MediaFileUrl with AudioController's
 * current URL to update the play status, and they reset or advance the progress bar and
 * remaining-time text only on a match.
 */
package com.braritor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.bean.StrategyDetail;
import com.braritor.bean.StrategyExperience;
import com.braritor.event.IndexedBoxes;
import com.braritor.net.response.RestResponse;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;
import com.braritor.views.RoundProgressBar;
import com.braritor.widget.AdWebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:攻略详情
 */

public class StrategyDetailActivity extends BaseActivity {


    @BindView(R.id.webVi_content)
    WebView webViContent;
    @BindView(R.id.tv_gk)
    TextView tvGk;
    @BindView(R.id.tv_content)
    TextView tvContext;
    @BindView(R.id.tv_see_more)
    TextView tvSeeMore;
    @BindView(R.id.lv_content)
    LinearLayout lvContent;
    @BindView(R.id.lv_bwqd)
    RelativeLayout lvBwqd;
    @BindView(R.id.lv_first_bw)
    RelativeLayout lvFirstBw;
    @BindView(R.id.lv_second_bw)
    RelativeLayout lvSecondBw;
    @BindView(R.id.lv_third_bw)
    RelativeLayout lvThirdBw;
    @BindView(R.id.tv_first_content)
    TextView tvFirstContent;
    @BindView(R.id.tv_second_content)
    TextView tvSecondContent;
    @BindView(R.id.tv_third_content)
    TextView tvThirdContent;
    @BindView(R.id.lv_play)
    RelativeLayout lvPlay;
    @BindView(R.id.proBarProgress)
    RoundProgressBar proBarProgress;
    @BindView(R.id.tv_statue)
    TextView tvStatus;
    @BindView(R.id.tv_progress_text)
    TextView tvProgressText;

    /**
     * detailCallback sets this tag once the detail has at least one TravelItem; before that the
     * tag is null and a tap does nothing. EXTRA_CURRENT carries the row's 1-based position.
     */
    @OnClick(R.id.lv_first_bw)
    public void clickLvFirstBw(View v) {
        StrategyExperience mExperience = (StrategyExperience) v.getTag();
        if (mExperience != null) {
            Intent intent = new Intent(this, MustPlayDetailActivity.class);
            intent.putExtra("extra_id", mExperience.Id);
            intent.putExtra("EXTRA_CURRENT", 1);
            startActivity(intent);
        }
    }


    /**
     * Works like the first row with position 2; its tag exists only when two or more items
     * arrived.
     */
    @OnClick(R.id.lv_second_bw)
    public void clickLvSecondBw(View v) {
        StrategyExperience mExperience = (StrategyExperience) v.getTag();
        if (mExperience != null) {
            Intent intent = new Intent(this, MustPlayDetailActivity.class);
            intent.putExtra("extra_id", mExperience.Id);
            intent.putExtra("EXTRA_CURRENT", 2);
            startActivity(intent);
        }
    }

    /**
     * Position 3; its tag is set when three or more items arrived, and items past the third get no
     * row.
     */
    @OnClick(R.id.lv_third_bw)
    public void clickLvThirdBw(View v) {
        StrategyExperience mExperience = (StrategyExperience) v.getTag();
        if (mExperience != null) {
            Intent intent = new Intent(this, MustPlayDetailActivity.class);
            intent.putExtra("extra_id", mExperience.Id);
            intent.putExtra("EXTRA_CURRENT", 3);
            startActivity(intent);
        }
    }

    @OnClick(R.id.lv_play)
    public void clickLvPlay(View v) {
        // A new empty Bundle is passed each time. The tag is set only when the introduction and
        // MediaFileUrl are both non-empty, the same case that makes lvPlay visible.
        Bundle extras = new Bundle();
        AudioController.getInstance().play((StrategyDetail) v.getTag(), extras, getClass().getName());
    }

    /**
     * When collapsed, the introduction shows at most four lines.
     */
    private final int collapsedLines = 4;
    private final int STATE_COLLAPSED = 0x00000001;
    private final int STATE_EXPANDED = 0x00000002;
    /**
     * The state starts collapsed, so the first tap lifts the line limit to Integer.MAX_VALUE and
     * the next tap sets it back to four.
     */
    private int contentState = STATE_COLLAPSED;

    @OnClick(R.id.tv_content)
    public void clickTvContent(View v) {

        if (contentState == STATE_EXPANDED) {
            tvContext.setMaxLines(collapsedLines);
            // requestLayout makes the TextView remeasure with the new line limit.
            tvContext.requestLayout();
            contentState = STATE_COLLAPSED;
        } else if (contentState == STATE_COLLAPSED) {
            tvContext.setMaxLines(Integer.MAX_VALUE);
            tvContext.requestLayout();
            contentState = STATE_EXPANDED;
        }
    }

    @OnClick(R.id.tv_see_more)
    public void clickTvSeeMore(View v) {
        // statsParams is one map reused on every tap. put overwrites _id and name, so each Umeng
        // event carries the current tour.
        statsParams.put("_id", tourId);
        statsParams.put("name", tourName);
        MobclickAgent.onEvent(this, "BtnJoinExperienceDetail", statsParams);
        Intent intent = new Intent(this, MustPlayActivity.class);
        intent.putExtra("scenic_lat", scenicLat);
        intent.putExtra("scenic_lng", scenicLng);
        // MustPlayActivity gets the id as an int, so tourId must hold a decimal number here: "12"
        // becomes 12.
        intent.putExtra("extra_id", Integer.parseInt(tourId));
        intent.putExtra("EXTRA_TYPE", 1);
        startActivity(intent);
    }

    /**
     * tourId stays the String read from extra_id, because it goes into the web URL and the detail
     * request as text.
     */
    private String tourId, tourName;
    private double scenicLng, scenicLat;
    public static final String EXTRA_NAME = "extra_name";
    private HashMap<String, String> statsParams;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_detail);

        setTitle("攻略详情");
        ButterKnife.bind(this);
        // Created in onCreate, before any tap can reach clickTvSeeMore, which fills it.
        statsParams = new HashMap<>();
        extras = getIntent().getExtras();
        tourId = extras.getString("extra_id");
        tourName = extras.getString(EXTRA_NAME);
        scenicLat = extras.getDouble("scenic_lat", AppConfig.DEFAULT_LATITUDE);
        scenicLng = extras.getDouble("scenic_lng", AppConfig.DEFAULT_LONGITUDE);
        // tourName must be present in the extras. The name 简介 is shown as 概况, and every other name
        // is shown as given.
        if (tourName.equals("简介")) {
            tvGk.setText("概况");
        } else {
            tvGk.setText(tourName);
        }
        // Uri.encode percent-escapes both values, so a name of "a b" becomes a%20b and characters
        // such as & cannot split the query.
        String url = AppConfig.BASE_URL + "/webpage/raiders/index.htm?id=" + Uri.encode(tourId) + "&name=" + Uri.encode(tourName);
        LogUtil.d("url:" + url);

        webViContent.getSettings().setDefaultTextEncodingName("utf-8");
        webViContent.getSettings().setDomStorageEnabled(true);
        webViContent.getSettings().setAllowFileAccess(true);
        // JavaScript and DOM storage are turned on for the page. LOAD_NO_CACHE makes each load
        // fetch from the network instead of the cache.
        webViContent.getSettings().setJavaScriptEnabled(true);
        webViContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViContent.loadUrl(url);


        AdWebViewClient webWeViewClient = new AdWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        };
        webViContent.setWebViewClient(webWeViewClient);
        //宽度铺满，高度随内容
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        webViContent.setLayoutParams(params);
        // The detail request runs alongside the web page load; its reply comes back through
        // detailCallback, not through EventBus.
        requestDetail();
    }


    private void requestDetail() {
        obtainRestMethodWithProgress().getTourDataDetail(tourId, tourName, detailCallback);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.TagBox response) {
        updatePlayIcon(getAudioUrl());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.ReasonBox response) {
        updatePlayIcon(getAudioUrl());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.KeyBox response) {
        // For KeyBox and SubjectBox, the progress bar is reset to zero, but only when the play URL
        // matches this screen's audio.
        if (updatePlayIcon(getAudioUrl())) {
            proBarProgress.setProgress(0);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.SubjectBox response) {
        if (updatePlayIcon(getAudioUrl())) {
            proBarProgress.setProgress(0);
        }

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.LabelBox response) {
        updatePlayIcon(getAudioUrl());

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.TripleInt response) {
        // first becomes the bar's progress, and third minus second is formatted by
        // DeviceUtil.convertMS. With second at 60000 and third at 180000, the text is built from
        // 120000.
        if (updatePlayIcon(getAudioUrl())) {
            proBarProgress.setProgress(response.first);
            String content = DeviceUtil.convertMS(response.third - response.second);
            tvProgressText.setText(content);
        }
    }

    /**
     * Returns true only when AudioController's current URL matches value, ignoring case. Callers
     * use this to keep another track's progress off this screen. A null or unmatched value shows
     * the stopped state and returns false.
     */
    private boolean updatePlayIcon(String value) {
        String tAudioUrl = AudioController.getInstance().getPlayUrl();
        boolean result = false;
        if (!TextUtils.isEmpty(tAudioUrl) && tAudioUrl.equalsIgnoreCase(value)) {
            result = true;
            setPlayIcon(AudioController.getInstance().isPlaying());
        } else {
            setPlayIcon(false);
        }

        return result;
    }

    private void setPlayIcon(boolean isplay) {
        tvStatus.setText(isplay ? "播放中" : "播放");
        // While playing, the progress text is left as it is, since the TripleInt handler writes
        // it; otherwise it is reset to the dashed placeholder.
        tvProgressText.setText(isplay ? tvProgressText.getText().toString() : "- - : - -");
    }

    private String getAudioUrl() {
        // Null until detailCallback tags lvPlay, so until then every status update shows the
        // stopped state.
        return lvPlay.getTag() == null ? null : ((StrategyDetail) lvPlay.getTag()).MediaFileUrl;
    }

    OnRestCompletedListener detailCallback = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            if (response.getError() > 0) {
                // A positive error shows the server message for three seconds and leaves the views
                // unchanged.
                ToastManager.getInstance().show(response.getMessage(), 3000L);
            } else {
                StrategyDetail mStrategyDetail = new Gson().fromJson(response.getVal(), StrategyDetail.class);
                // A null parse result, as from an empty val, also leaves every section as it was.
                if (mStrategyDetail != null) {
                    if (mStrategyDetail.TravelItem == null || mStrategyDetail.TravelItem.size() == 0) {
                        lvBwqd.setVisibility(View.GONE);
                    } else {
                        lvBwqd.setVisibility(View.VISIBLE);
                        // The size decides how many rows are filled: 1 fills the first, 2 fills
                        // the first two, and 3 or more fills the first three and ignores the rest.
                        // Rows left unfilled keep their current visibility and tag.
                        int size = mStrategyDetail.TravelItem.size();
                        if (size == 1) {

                            lvFirstBw.setVisibility(View.VISIBLE);
                            tvFirstContent.setText(mStrategyDetail.TravelItem.get(0).Title);
                            lvFirstBw.setTag(mStrategyDetail.TravelItem.get(0));
                        } else if (size == 2) {

                            lvFirstBw.setVisibility(View.VISIBLE);
                            lvSecondBw.setVisibility(View.VISIBLE);
                            tvFirstContent.setText(mStrategyDetail.TravelItem.get(0).Title);
                            lvFirstBw.setTag(mStrategyDetail.TravelItem.get(0));
                            tvSecondContent.setText(mStrategyDetail.TravelItem.get(1).Title);
                            lvSecondBw.setTag(mStrategyDetail.TravelItem.get(1));
                        } else {

                            lvFirstBw.setVisibility(View.VISIBLE);
                            lvSecondBw.setVisibility(View.VISIBLE);
                            lvThirdBw.setVisibility(View.VISIBLE);
                            tvFirstContent.setText(mStrategyDetail.TravelItem.get(0).Title);
                            lvFirstBw.setTag(mStrategyDetail.TravelItem.get(0));
                            tvSecondContent.setText(mStrategyDetail.TravelItem.get(1).Title);
                            lvSecondBw.setTag(mStrategyDetail.TravelItem.get(1));
                            tvThirdContent.setText(mStrategyDetail.TravelItem.get(2).Title);
                            lvThirdBw.setTag(mStrategyDetail.TravelItem.get(2));
                        }

                    }
                    // Without an introduction, both the text block and the play row are hidden,
                    // even when MediaFileUrl is set.
                    if (TextUtils.isEmpty(mStrategyDetail.Introduction)) {
                        lvContent.setVisibility(View.GONE);
                        lvPlay.setVisibility(View.GONE);
                    } else {
                        // Html.fromHtml renders the introduction's markup as styled text.
                        tvContext.setText(Html.fromHtml(mStrategyDetail.Introduction));
                        lvContent.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(mStrategyDetail.MediaFileUrl)) {
                            lvPlay.setVisibility(View.GONE);
                        } else {
                            lvPlay.setVisibility(View.VISIBLE);
                            lvPlay.setTag(mStrategyDetail);
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. deleteDatabase then removes these two
        // database files from the app's storage if they exist.
        webViContent.destroy();
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        super.onDestroy();
    }
}
