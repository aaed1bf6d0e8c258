/*
 * Shows a spot's description, opening hours and address parsed from a TicketDetail JSON string,
 * and lets the user start playback through the shared AudioController. newInstance stores the JSON
 * both in a field and in the arguments, and onActivityCreated falls back to the arguments when the
 * field is null. Six EventBus handlers all call syncPlayState to keep the play icon in step with
 * the controller. Only the IndexedBoxes.TripleInt handler also updates the progress bar and time
 * text, and it does so only while this detail's audio is the one loaded.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.base.BaseEventFragment;
import com.braritor.bean.TicketDetail;
import com.braritor.event.IndexedBoxes;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TourExplainFragment extends BaseEventFragment {
    String detailJson;

    @BindView(R.id.content_text)
    TextView content_text;

    @BindView(R.id.time_text)
    TextView time_text;

    @BindView(R.id.address_text)
    TextView address_text;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(org.altbeacon.beacon.R.id.time)
    TextView time;

    @BindView(R.id.iv_toplisten_play)
    ImageView ivListenPlay;

    TicketDetail ticketDetail;

    public static TourExplainFragment newInstance(String detailJson) {
        TourExplainFragment f = new TourExplainFragment();
        // The field serves the fresh instance. The argument copy is what onActivityCreated reads
        // when the field is null.
        f.detailJson = detailJson;
        Bundle args = new Bundle();
        args.putString("detail_json", detailJson);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_explain_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("景点介绍");

        // The field is only refilled when it is null, so a value set by newInstance takes
        // precedence over the arguments.
        if (detailJson == null && getArguments() != null) {
            detailJson = getArguments().getString("detail_json");
        }
        ticketDetail = JsonUtils.parseObject(detailJson, TicketDetail.class);
        content_text.setText(ticketDetail.getContext());
        // ScrollingMovementMethod lets a long description scroll inside content_text itself.
        content_text.setMovementMethod(ScrollingMovementMethod.getInstance());
        time_text.setText("开放时间：" + ticketDetail.getOpenhour());
        address_text.setText("地址：" + ticketDetail.getAddress());
    }

    @OnClick(R.id.iv_toplisten_play)
    public void clickIvListenPlay(View view) {
        Bundle b = new Bundle();
        b.putString("extra_data", detailJson);
        // The raw JSON is passed under "extra_data", together with the parsed detail and the host
        // activity's class name.
        AudioController.getInstance().play(ticketDetail, b, getActivity().getClass().getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.TagBox tag) {
        syncPlayState(getAudioUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.ReasonBox reason) {
        syncPlayState(getAudioUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.KeyBox key) {
        syncPlayState(getAudioUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.SubjectBox subject) {
        syncPlayState(getAudioUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.LabelBox key) {
        syncPlayState(getAudioUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.TripleInt key) {
        // The progress bar and time text are touched only when syncPlayState reports that this
        // detail's audio is loaded. The time shows third minus second, so third 180000 and second
        // 60000 give convertMS(120000).
        if (syncPlayState(getAudioUrl())) {
            progress.setProgress(key.first);
            String timeText = DeviceUtil.convertMS(key.third - key.second);
            time.setText(timeText);
        }
    }

    private String getAudioUrl() {
        // Returns null before ticketDetail is parsed. syncPlayState then treats any non-empty
        // playing URL as a different record.
        return ticketDetail == null ? null : ticketDetail.getAudio();
    }

    /**
     * Returns true only when the controller's play URL is non-empty and equals recordId ignoring
     * case, and then the icon follows isPlaying. If another track is loaded, or nothing is, the
     * icon is forced to the start image and false is returned.
     */
    private boolean syncPlayState(String recordId) {
        boolean sameRecord = true;
        String playingRecordId = AudioController.getInstance().getPlayUrl();
        if (TextUtils.isEmpty(playingRecordId)
                || !playingRecordId.equalsIgnoreCase(recordId)) {
            sameRecord = false;
            updatePlayIcon(false);
        } else {
            updatePlayIcon(AudioController.getInstance()
                    .isPlaying());

        }
        return sameRecord;
    }

    private void updatePlayIcon(boolean playIcon) {
        // true shows the pause drawable, meaning audio is playing. false shows the start drawable.
        if (playIcon) {
            ivListenPlay.setImageResource(R.drawable.tour_voice_pause);
        } else {
            ivListenPlay.setImageResource(R.drawable.tour_voice_start);
        }
    }
}
