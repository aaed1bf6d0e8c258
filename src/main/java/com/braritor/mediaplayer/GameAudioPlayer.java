/*
 * Plays short game audio clips through AudioController.playGame, recording a PlayType for each
 * clip so that stopNpcAudio stops playback only when the latest clip came from playNpc. Distance
 * clips and general clips are asset file names turned into "/android_asset/" paths, while NPC
 * clips are passed on unchanged. Distance clips are also rate-limited by the time of the last
 * accepted one. One shared instance is created on first use.
 */
package com.braritor.mediaplayer;

import android.text.TextUtils;

import com.braritor.player.AudioController;
import com.braritor.service.AudioService;

public class GameAudioPlayer {
    public static final String DISTANCE_0_20_AUDIO = "distance_0_20.mp3";
    public static final String DISTANCE_20_30_AUDIO = "distance_20_30.mp3";
    public static final String DISTANCE_30_40_AUDIO = "distance_30_40.mp3";
    public static final String DISTANCE_40_50_AUDIO = "distance_40_50.mp3";
    public static final String GET_GOODS_AUDIO = "get_goods.mp3";
    public static final String GOODS_LOCATION_GUIDE_AUDIO = "audio_game_goods_location_guide.mp3";
    public static final String HELP_AGAIN_AUDIO = "audio_game_help_again.mp3";
    public static final String HELP_AUDIO = "audio_game_help.mp3";
    public static final String NPC_GUIDE_AUDIO = "audio_game_npc_guide.mp3";
    public static final String NPC_LOCATION_GUIDE_AUDIO = "audio_game_npc_location_guide.mp3";
    public static final String NPC_PASSED_AUDIO = "audio_game_npc_passed.wav";
    public static final String PROGRESS_GUIDE_AUDIO = "audio_game_progress_guide.mp3";
    public static final String TASK_GUIDE_AUDIO = "audio_game_task_guide.mp3";
    public static final String WINNING_AUDIO = "winning.mp3";
    /**
     * Created lazily by getInstance on its first call and reused afterwards.
     */
    private static GameAudioPlayer instance;
    /**
     * Time in milliseconds of the last accepted distance clip; it starts at 0, so the first
     * playDis call always passes the time check.
     */
    private long lastDistancePlayTime;
    /**
     * Kind of the most recently started clip; it stays null until a clip is played, and while null
     * stopNpcAudio does nothing.
     */
    private PlayType playType;

    private enum PlayType {
        TYPE_DISTANCE,
        TYPE_NPC,
        TYPE_OTHER
    }

    public static GameAudioPlayer getInstance() {
        if (instance == null) {
            instance = new GameAudioPlayer();
        }
        return instance;
    }

    public void playDis(String audio) {
        // distance hints are played at most once every 5 seconds
        if (!TextUtils.isEmpty(audio) && System.currentTimeMillis() - this.lastDistancePlayTime > 5000) {
            // Example: last clip at 10000 ms, call at 14000 ms gives 4000, not over 5000, so it is
            // dropped; a call at 15001 ms plays and resets the time.
            this.lastDistancePlayTime = System.currentTimeMillis();
            this.playType = PlayType.TYPE_DISTANCE;
            playGameAudio("/android_asset/" + audio);
        }
    }

    public void playNpc(String audio) {
        if (!TextUtils.isEmpty(audio)) {
            this.playType = PlayType.TYPE_NPC;
            // No asset prefix is added here, so the caller must pass a full playable path.
            playGameAudio(audio);
        }
    }

    public void stopNpcAudio() {
        // A distance or other clip started after an NPC clip changes playType, so this call then
        // leaves that later clip playing.
        if (this.playType == PlayType.TYPE_NPC) {
            AudioController.getInstance().stop();
        }
    }

    public void playAudio(String audio) {
        if (!TextUtils.isEmpty(audio)) {
            this.playType = PlayType.TYPE_OTHER;
            playGameAudio("/android_asset/" + audio);
        }
    }

    /**
     * Clears AudioService.playUrl before every game clip is started.
     */
    private void playGameAudio(String path) {
        AudioService.playUrl = null;
        AudioController.getInstance().playGame(path);
    }
}
