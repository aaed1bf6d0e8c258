/*
 * Shows the guide list for one tour. onCreate reads the tour id, name and coordinates from the
 * intent extras, sets up the StrategyAdapter and sends two requests: one for the guide list and
 * one for the current month's audio guide. Replies arrive in the @Subscribe handlers on the main
 * thread. The list reply fills the adapter, and the audio reply decides whether the play row is
 * shown and stores the MusicStrategy on the play button's tag. The IndexedBoxes handlers repaint
 * the play icon by comparing that tag's AudioUrl with what AudioController is playing, and the
 * refresh button resends both requests.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braritor.AppConfig;
import com.braritor.adapter.StrategyAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.MusicStrategy;
import com.braritor.bean.Strategy;
import com.braritor.event.IndexedBoxes;
import com.braritor.net.event.MusicStrategyResponses;
import com.braritor.net.event.RaidersResponse;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:攻略列表
 */

public class StrategyActivity extends BaseActivity {


    /**
     * Intent extra key for the tour name; onCreate reads it into tourName and appends 攻略 to build
     * the title.
     */
    public static final String EXTRA_TOUR_NAME = "extra_tourname";

    @BindView(R.id.lvi_strategy)
    ListView lviStrategy;
    @BindView(R.id.imgbtn_cmp_play)
    ImageButton imgbtnCmpplay;
    @BindView(R.id.tv_moth_strategy)
    TextView tvMothStrategy;
    @BindView(R.id.refreshbutton)
    ImageButton refreshbutton;

    @BindView(R.id.lv_cmp_play)
    RelativeLayout lvCmpPlay;


    /**
     * Opens the music guide list for this tour. tourId is sent as a String under extra_id, so a
     * tourId of 7 arrives as "7".
     */
    @OnClick(R.id.tv_moth_strategy)
    public void clickTvMothStrategy(View v) {
        Intent i = new Intent(this, MusicStrateyListActivity.class);
        i.putExtra("extra_id", String.valueOf(tourId));
        i.putExtra("extra_cityname", tourName);
        startActivity(i);
    }

    @OnClick(R.id.imgbtn_cmp_play)
    public void clickImaBtnCmpPlay(View v) {
        // Plays the MusicStrategy that the audio reply handler stored on this button's tag,
        // passing along this activity's intent extras and its class name.
        AudioController.getInstance().play((MusicStrategy) v.getTag(), extras, getClass().getName());

    }


    /**
     * The audio error branch makes this button visible. A tap resends both requests, and any list
     * reply hides the button again.
     */
    @OnClick(R.id.refreshbutton)
    public void clickRefreshButton(View v) {
        requestRaidersDetail();
        requestAudioStrategies();
    }

    /**
     * Stays null until a list reply parses to a non-null list; the audio error branch reads null
     * here as "nothing loaded yet".
     */
    private List<Strategy> strategies;
    private StrategyAdapter strategyAdapter;
    private int tourId;
    private int month;
    private String tourName;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy);
        // getExtras returns null for an intent with no extras, so this screen must be started with
        // at least the tour name.
        extras = getIntent().getExtras();
        tourName = extras.getString(EXTRA_TOUR_NAME);
        setTitle(tourName + "攻略");
        ButterKnife.bind(this);

        double lat = extras.getDouble("scenic_lat", AppConfig.DEFAULT_LATITUDE);
        double lng = extras.getDouble("scenic_lng", AppConfig.DEFAULT_LONGITUDE);
        tourId = extras.getInt("extra_id", 0);
        // The same month is used for the label and for the audio request; if getMonth returns 5,
        // the label reads 5月攻略.
        month = DeviceUtil.getMonth();

        tvMothStrategy.setText(month + "月攻略");
        strategyAdapter = new StrategyAdapter(this);
        strategyAdapter.setLatLng(lat, lng);
        strategyAdapter.setId(String.valueOf(tourId));
        // The adapter is attached before the requests go out, so the list reply always has a
        // target.
        lviStrategy.setAdapter(strategyAdapter);
        //搜索攻略详情
        requestRaidersDetail();
        requestAudioStrategies();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void requestAudioStrategies() {
        obtainRestMethodWithProgress().audioRaiders(this, MusicStrategyResponses.MusicStrategyResponse.class.getName(), tourId, month);

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MusicStrategyResponses.MusicStrategyResponse response) {
        // requestDone runs before the branch, so it runs for error and success replies alike.
        requestDone();
        // A positive error code marks failure. The refresh button appears only when no list has
        // loaded and the device is offline.
        if (response.getError() > 0) {
            LogUtil.e(response.getMessage());
            if (strategies == null && !DeviceUtil.isNetConnected()) {
                refreshbutton.setVisibility(View.VISIBLE);
            }
        } else {
            // A null parse result, as with an absent val, hides the play row just as an empty
            // AudioUrl does. The tag is written only when there is audio to play.
            MusicStrategy musicStrategy = new Gson().fromJson(response.getVal(), MusicStrategy.class);
            if (musicStrategy != null) {
                if (TextUtils.isEmpty(musicStrategy.AudioUrl)) {
                    lvCmpPlay.setVisibility(View.GONE);
                } else {
                    lvCmpPlay.setVisibility(View.VISIBLE);
                    imgbtnCmpplay.setTag(musicStrategy);
                }

            } else {
                lvCmpPlay.setVisibility(View.GONE);
            }
        }
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.TagBox response) {
        // Each IndexedBoxes handler repaints the play icon against this screen's tagged audio URL.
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
        updatePlayIcon(getAudioUrl());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.SubjectBox response) {
        updatePlayIcon(getAudioUrl());

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.LabelBox response) {
        updatePlayIcon(getAudioUrl());

    }

    private String getAudioUrl() {
        // Null until an audio reply with a non-empty URL has been stored on the button.
        return imgbtnCmpplay.getTag() == null ? null : ((MusicStrategy) imgbtnCmpplay.getTag()).AudioUrl;
    }

    private void updatePlayIcon(String value) {

        String tAudioUrl = AudioController.getInstance().getPlayUrl();
        // The comparison ignores case, so a player URL of x/A.MP3 matches a tag URL of x/a.mp3. A
        // null value never matches, so the paused icon is shown.
        if (!TextUtils.isEmpty(tAudioUrl) && tAudioUrl.equalsIgnoreCase(value)) {
            setPlayIcon(AudioController.getInstance().isPlaying());
        } else {
            setPlayIcon(false);
        }
    }

    private void setPlayIcon(boolean isplay) {
        imgbtnCmpplay.setImageResource(isplay ? R.drawable.icon_cmp_playing : R.drawable.icon_cmp_pause);
    }

    private void requestRaidersDetail() {
        obtainRestMethodWithProgress().getRaidersDetail(this, RaidersResponse.class.getName(), tourId);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RaidersResponse response) {
        requestDone();

        // The refresh button is hidden on every list reply. The adapter and strategies change only
        // when parsing yields a list, so a failed parse keeps the last data.
        List<Strategy> data = JsonUtils.parseArray(response.getVal(), Strategy.class);
        refreshbutton.setVisibility(View.GONE);
        if (data != null) {
            strategies = data;
            strategyAdapter.setData(data);
        }
    }
}
