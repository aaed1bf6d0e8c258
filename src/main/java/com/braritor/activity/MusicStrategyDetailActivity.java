/*
 * Shows one monthly voice strategy. onCreate sets the page title from extra_month and requests
 * getVoiceGuideDetail; the matching VoiceGuideDetailEvent then fills the cover, the texts and the
 * play button from the parsed Listen. The play button hands the loaded Listen to the shared
 * AudioController.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.bean.Listen;
import com.braritor.net.event.AttractionPageEvents;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 月度攻略详情: one monthly voice strategy ("extra_id", an int or a String; "extra_month") from
 * getVoiceGuideDetail: its cover, title, text and editor, and its audio to play.
 */
public class MusicStrategyDetailActivity extends BaseActivity {

    private ImageView ivPlay;
    /**
     * Null until the detail event arrives; the play click reads it at the moment of the tap.
     */
    private Listen listen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_strategy_detail);
        setContentViewStyle(1);
        // If extra_month is absent, string concatenation puts "null" at the start of the title.
        setTitle(getIntent().getStringExtra("extra_month") + "月攻略");
        ivPlay = (ImageView) findViewById(R.id.iv_listen_play);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioController.getInstance().play(listen);
            }
        });
        // extra_id is read with get and String.valueOf, so a caller may put it as an int or a
        // String. The event's class name is passed along too, and matches the type onEvent
        // subscribes to.
        obtainRestMethodWithProgress().getVoiceGuideDetail(this, AttractionPageEvents.VoiceGuideDetailEvent.class.getName(),
                String.valueOf(getIntent().getExtras().get("extra_id")));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttractionPageEvents.VoiceGuideDetailEvent event) {
        // Called before the error check, so it runs on both outcomes.
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        listen = JsonUtils.parseObject(event.getVal(), Listen.class);
        ImageLoadManager.displayImage(listen.Cover, (ImageView) findViewById(R.id.iv_listen_cover), ImageLoadManager.getOptions());
        ((TextView) findViewById(R.id.tv_listen_title)).setText(listen.Title);
        ((TextView) findViewById(R.id.tv_month)).setText(listen.Month + "月");
        ((TextView) findViewById(R.id.tv_listen_content)).setText(listen.Summary);
        ((TextView) findViewById(R.id.tv_editorName)).setText(listen.EditorName);
        ((TextView) findViewById(R.id.tv_createTime)).setText(listen.CreateTime);
        // Without an audio path the play button is hidden.
        ivPlay.setVisibility(listen.AudioPath == null ? View.GONE : View.VISIBLE);
    }
}
