/*
 * Runs a hold-to-talk voice recording screen: pressing the record button starts a recorder and a
 * one-second timer, and releasing it stops both and switches the layout to play, delete and submit
 * controls. One Timer field serves both recording (counting seconds up) and playback (counting
 * down from the recorded length), so `startTimer` always cancels any running timer first.
 * Submitting uploads the file at `recordingPath` and then waits for EventBus events. Upload
 * success triggers a user-info update, a user-info update closes the activity, and upload failure
 * resets the screen. `recording`, `recordedSeconds`, `recordedLength` and `playbackSeconds` are
 * shared between the touch handler, the click handlers and the timer callback.
 */
package com.braritor.fragment;

import recorder.Recorder;
import recorder.RecorderConfig;
import recorder.WavRecorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.AppConfig;
import com.braritor.base.BaseEventFragment;
import com.braritor.net.RestClient;
import com.braritor.net.OssUploader;
import com.braritor.net.event.MicPermissionErrorEvent;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.user.UserInfoUpdateEvent;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.slidemenuframe.R;
import com.braritor.voicerecord.AudioChannel;
import com.braritor.voicerecord.AudioSampleRate;
import com.braritor.voicerecord.AudioSource;
import com.braritor.voicerecord.AudioUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceNewRecordingFragment extends BaseEventFragment {

    @BindView(R.id.voice_time)
    TextView voiceTime;
    @BindView(R.id.voice_description)
    LinearLayout voiceDescription;
    @BindView(R.id.voice_record)
    ImageView voiceRecord;
    @BindView(R.id.voice_record_guide)
    TextView voiceRecordGuide;
    @BindView(R.id.voice_record_layout)
    RelativeLayout voiceRecordLayout;
    @BindView(R.id.voice_delete)
    ImageView voiceDelete;
    @BindView(R.id.voice_play)
    ImageView voicePlay;
    @BindView(R.id.voice_submit)
    ImageView voiceSubmit;
    @BindView(R.id.voice_play_layout)
    LinearLayout voicePlayLayout;

    /**
     * Spinner dialog shown from submit until an upload error or user-info update event dismisses
     * it; its message shows upload progress.
     */
    private ProgressDialog progressDialog;

    private Timer recordTimer;
    private Recorder recorder;
    /**
     * True between press and release of the record button; the timer callback uses it to choose
     * between counting up and counting down, and `isPlaying` returns false while it is set.
     */
    private boolean recording = false;

    /**
     * Set once per `onActivityCreated` and reused by every recording, playback, delete and upload,
     * so each new press writes to the same file.
     */
    private String recordingPath;

    /**
     * Incremented once per timer tick while recording, and only cleared by `resetRecording`.
     */
    private int recordedSeconds = 0;
    private int playbackSeconds = 0;

    private Context context;

    /**
     * Copy of `recordedSeconds` taken when recording stops; it is the length sent with the audio
     * URL and the start value of the playback countdown.
     */
    private int recordedLength;
    private MediaPlayer mediaPlayer;
    private AddScenicPopWindow scenicPopWindow;

    public VoiceNewRecordingFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because the timer callback casts it to Activity to reach the UI thread.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_recording, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels the shared timer so no tick keeps posting updates to views that are being torn
        // down.
        cancelTimer();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("语音介绍");

        // A fresh UUID per screen keeps recordings from different visits from overwriting each
        // other.
        recordingPath = AppConfig.getRootDirectory() + UUID.randomUUID() + ".mp3";

        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("上传中 0%");
        // Outside taps cannot dismiss the dialog; it only closes through the upload result
        // handlers.
        progressDialog.setCanceledOnTouchOutside(false);

        voiceRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = true;

                // Only press and release are handled; returning false for other actions, such as
                // moves, lets the view treat them normally.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        voiceDescription.setVisibility(View.GONE);

                        voiceTime.setText("");
                        voiceTime.setVisibility(View.VISIBLE);

                        voiceRecordGuide.setText("松手结束");

                        startRecording();

                        break;
                    case MotionEvent.ACTION_UP:
                        voiceRecordGuide.setText("按住说话");

                        stopRecording();

                        // The count is taken from timer ticks, and the first tick fires as soon as
                        // recording starts, so a press of about two seconds already reaches 3.
                        if (recordedSeconds < 3) {
                            showToast("录制失败，请不少于3秒");
                            resetRecording();
                        }

                        break;
                    default:
                        handled = false;
                }

                return handled;
            }
        });

        voiceTime.setVisibility(View.GONE);
        voicePlayLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.voice_play)
    public void onPlayClick(View view) {
        MobclickAgent.onEvent(getActivity(), "VI1");
        // The selected state doubles as the playing flag: selected means playback is running, and
        // the toggle below flips it after the action.
        if (view.isSelected()) { // stop
            stopPlayback();
        } else {
            startPlayback();
        }
        view.setSelected(!view.isSelected());
    }

    @OnClick(R.id.voice_delete)
    public void onDeleteClick(View view) {
        resetRecording();
    }

    /**
     * Deletes the file first, then stops whichever of recording or playback is active, and returns
     * the layout to its initial record-only state.
     */
    private void resetRecording() {
        File file = new File(recordingPath);
        if (file.exists()) {
            file.delete();
        }

        // `isPlaying` is false while recording, so playback is only checked once recording is
        // known to be stopped.
        if (recording) {
            stopRecording();
        } else {
            if (isPlaying()) {
                stopPlayback();
            }
        }

        recordedSeconds = 0;
        voiceTime.setText("00:00:00");
        voiceTime.setVisibility(View.GONE);
        voiceDescription.setVisibility(View.VISIBLE);
        voicePlayLayout.setVisibility(View.GONE);
        voiceRecordLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.voice_submit)
    public void onVoiceSubmit(View view) {

        progressDialog.show();

        OssUploader ossUploader = new OssUploader(getActivity());

        // The local path is passed as both source and object key, and the success handler matches
        // events back to this screen by that local path.
        ossUploader.asyncPutObjectFromLocalFile(recordingPath, recordingPath);

    }

    // 音频上传成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent uploadSuccessEvent) {
        // Upload success events from other uploads are ignored because their local path differs
        // from this screen's file.
        if (uploadSuccessEvent.getLocal().equals(recordingPath)) {
            String audioUrl = uploadSuccessEvent.getServer();
            // Sends only the audio URL and the recorded length in seconds; every other profile
            // field is passed as null.
            RestClient.getRestMethod().updateUserInfo(getActivity(), UserInfoUpdateEvent.class.getName(), null, null, null,
                    null, null, null, null, null, null, null, audioUrl, recordedLength);
        }
    }

    // 音频上传失败事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent uploadErrorEvent) {
        progressDialog.dismiss();
        showToast("上传录音失败，请重新录制");
        resetRecording();
    }

    // 用户信息更新成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdateEvent userInfoUpdateEvent) {
        progressDialog.dismiss();

        showToast("录音上传成功");
        // Finishing the activity ends the flow, since the profile now holds the uploaded audio.
        getActivity().finish();
    }

    // 音频上传进度事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadProgressEvent uploadProgressEvent) {
        Log.i("test", "percent: " + uploadProgressEvent.getPercent());
        progressDialog.setMessage("正在上传 " + uploadProgressEvent.getPercent() + "%");
    }

    private void startRecording() {
        recording = true;

        // `stopRecording` clears the recorder, so a new one is built over the same file on each
        // press after a stop.
        if (recorder == null) {
            voiceTime.setText("00:00:00");

            recorder = WavRecorder.wav(
                    new RecorderConfig.Builder(AudioUtils.getMic(AudioSource.MIC, AudioChannel.STEREO,
                            AudioSampleRate.HZ_48000)), new File(recordingPath));
        }

        recorder.resumeRecording();

        // Restarting the timer here starts the seconds count, because the timer callback counts up
        // while `recording` is true.
        startTimer();
    }

    private void stopRecording() {
        recording = false;
        // Stopping swaps the record layout for the play layout, so another recording needs a
        // delete or reset first.
        voiceTime.setVisibility(View.VISIBLE);

        voicePlayLayout.setVisibility(View.VISIBLE);
        voiceRecordLayout.setVisibility(View.GONE);

        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }

        // Taken before the timer is cancelled so the stored length matches the last displayed
        // count.
        recordedLength = recordedSeconds;
        cancelTimer();
    }

    private void startPlayback() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(recordingPath);
            mediaPlayer.prepare();
            mediaPlayer.start();

            // The countdown starts from the recorded length rather than the player's duration; for
            // example, 5 recorded seconds display 4, 3, 2, 1, 0 over the next ticks.
            playbackSeconds = recordedLength;

            // 开启播放计时
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The player is stopped and reset but kept, so `isPlaying` can still query it afterwards.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (Exception e) {
                // ignore
            }
        }

        // 关闭播放计时
        cancelTimer();
    }

    // 关闭计时器
    private void cancelTimer() {
        // Safe to call repeatedly: after cancelling, the field is nulled, so a second call does
        // nothing.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer.purge();
            recordTimer = null;
        }
    }

    // 开启计时器
    private void startTimer() {
        // Ensures only one timer ever runs, since recording and playback share the field.
        cancelTimer();

        recordTimer = new Timer();
        // The first tick runs at once and then every 1000 ms, on the timer's own thread.
        recordTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                updateTimeDisplay();
            }
        }, 0, 1000);
    }

    // 是否正在播放录音
    private boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying() && !recording;
    }

    /**
     * Ticks arrive on the timer thread, so all counter and view changes are posted to the UI
     * thread.
     */
    private void updateTimeDisplay() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recording) {
                    recordedSeconds++;
                    voiceTime.setText(AudioUtils.formatSeconds(recordedSeconds));

                } else if (isPlaying()) { // only playing back local recording.
                    playbackSeconds--;
                    voiceTime.setText(AudioUtils.formatSeconds(playbackSeconds));

                    // At zero the full length is shown again and the play button is deselected, so
                    // the next click starts playback instead of stopping it.
                    if (playbackSeconds <= 0) {
                        voiceTime.setText(AudioUtils.formatSeconds(recordedLength));
                        voicePlay.setSelected(false);
                    }
                }
            }
        });
    }

    // 录制异常事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicPermissionErrorEvent micPermissionErrorEvent) {
        showAlert();
    }

    public void showAlert() {
        // The pop window is created once and reused for later permission errors.
        if (scenicPopWindow == null) {
            scenicPopWindow = new AddScenicPopWindow(getActivity());
        }
        scenicPopWindow.init("录音出现异常，可能是因为没有开启相关权限，请到设置开启相关权限，以便获得更好的旅游体验", "确定");
        // Dismissing the alert closes the activity, since recording cannot go on without the
        // permission.
        scenicPopWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getActivity().finish();
            }
        });
    }
}
