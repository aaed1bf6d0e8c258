/*
 * Plays the quiz game's sound effects from the app's bundled assets through AudioController,
 * prefixing each name with "/android_asset/". Before each play it installs its own listener as the
 * static AudioService.playListener, so completion callbacks come back here. When one of the two
 * countdown sounds finishes it is played again, which loops it until another sound replaces it;
 * any other local sound's completion stops the controller.
 */
package com.braritor.master.scence;

import android.text.TextUtils;

import com.braritor.listener.DownloadStatusListener;
import com.braritor.player.AudioController;
import com.braritor.service.AudioService;

/**
 * 答题游戏音效播放器
 */

public class MasterSoundPlayer {
    public static final String startSound = "master_start.aac";
    public static final String answerCompleteSound = "master_answer_complete.aac";
    public static final String questionRightSound = "master_question_right.aac";
    public static final String questionErrorSound = "master_question_error.aac";
    public static final String countdownSound = "master_countdown.aac";
    public static final String countdownThirtySound = "master_countdown_30.aac";
    public static final String timeEndSound = "master_time_end.aac";
    public static final String skipQuestionsSound = "master_skip_questions.aac";
    public static final String becomeChampionSound = "master_become_champion.aac";

    private static MasterSoundPlayer instance;


    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static MasterSoundPlayer getInstance() {
        if (instance == null) {
            instance = new MasterSoundPlayer();
        }
        return instance;
    }

    /**
     * Only onComplete does any work; the other callbacks are left empty.
     */
    private DownloadStatusListener audioListener = new DownloadStatusListener() {
        @Override
        public void onStart(String url) {

        }

        @Override
        public void onComplete(String url) {
            // 只处理本地音效,倒计时音效循环播放
            if (!url.startsWith("http")) {
                // The case labels are constants that match exactly the path built in play, so for
                // example "/android_asset/master_countdown.aac" finishing restarts the same sound.
                switch (url) {
                    case "/android_asset/" + countdownSound:
                        play(countdownSound);
                        break;
                    case "/android_asset/" + countdownThirtySound:
                        play(countdownThirtySound);
                        break;
                    default:
                        // Any other local sound, such as the right or wrong answer effect, ends by
                        // stopping playback.
                        AudioController.getInstance().stop();
                        break;
                }
            }

        }

        @Override
        public void progress(int rate, int fileSize, int fileSizeDownloaded) {

        }

        @Override
        public void onStop(String url) {

        }

        @Override
        public void onPause(String url) {

        }

        @Override
        public void onDestory(String url) {

        }
    };

    public void play(String sound) {

        // A null or empty name is ignored; the listener is assigned before playGame so that this
        // sound's completion reaches audioListener.
        if (!TextUtils.isEmpty(sound)) {
            AudioService.playListener = audioListener;
            AudioController.getInstance().playGame("/android_asset/" + sound);
        }

    }
}
