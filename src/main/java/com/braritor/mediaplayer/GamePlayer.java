/*
 * Provides one shared audio player for game prompts, built on MediaPlayer. The first getInstance
 * call creates it, installs a listener that reposts every playback callback as an AudioEvents
 * event on the default EventBus, and registers it to receive PlayerEvents. Each play method
 * records which kind of prompt was requested last. stopNpcAudio uses that to stop only NPC audio.
 * Distance prompts are also rate-limited.
 */
package com.braritor.mediaplayer;

import android.text.TextUtils;

import com.braritor.model.AudioEvents;
import com.braritor.model.PlayerEvents;
import com.braritor.util.LogUtil;

import de.greenrobot.event.EventBus;

public class GamePlayer extends  MediaPlayer{
    /**
     * Created lazily on the first getInstance call; later calls return the same object.
     */
    private static GamePlayer instance;
    private GamePlayer (){
        // playerListener is a field initializer, so it is already assigned when the constructor
        // body runs.
        setMediaPlayerListener(playerListener);
        EventBus.getDefault().register(this);
    }
    public static GamePlayer getInstance(){
        if(null == instance){
            instance = new GamePlayer();
        }
        return instance;
    }

    public final static String NPC_GUIDE = "audio_game_npc_guide.mp3";
    public final static String GOODS_LOCATION_GUIDE = "audio_game_goods_location_guide.mp3";//物品地理位置引导
    public final static String NPC_LOCATION_GUIDE = "audio_game_npc_location_guide.mp3";//角色位置引导
    public final static String PROGRESS_GUIDE = "audio_game_progress_guide.mp3";//进度引导
    public final static String DISTANCE_0_20 = "distance_0_20.mp3";//0~20米引导
    public final static String DISTANCE_20_30 = "distance_20_30.mp3";//20~30米引导
    public final static String DISTANCE_30_40 = "distance_30_40.mp3";//30~40米引导
    public final static String DISTANCE_40_50 = "distance_40_50.mp3";//40~50米引导
    public final static String TASK_GUIDE = "audio_game_task_guide.mp3";//任务提示
    public final static String HELP = "audio_game_help.mp3";//提示
    public final static String HELP_AGAIN = "audio_game_help_again.mp3";//提示again
    public final static String GET_GOODS = "get_goods.mp3";//获得物品
    public final static String WINNING  = "winning.mp3";//胜利
    public final static String NPC_PASSED = "audio_game_npc_passed.wav";

    /**
     * Only playDis reads or writes this, so other audio never delays a distance prompt.
     */
    private long lastDistancePlayTime;//距离提示上次播放的时间
    /**
     * Each callback reposts the audio path as the matching AudioEvents event, so subscribers learn
     * of playback changes without a reference to the player.
     */
    private PlaybackListener playerListener = new PlaybackListener() {
        @Override
        public void onStart(String audioLocalPath) {
            EventBus.getDefault().post(new AudioEvents.AudioStartEvent(audioLocalPath));
        }

        @Override
        public void progress(int total, int current, int percent) {

        }

        @Override
        public void onPause(String audioLocalPath) {
            EventBus.getDefault().post(new AudioEvents.AudioPauseEvent(audioLocalPath));
        }

        @Override
        public void onStop(String audioLocalPath) {
            EventBus.getDefault().post(new AudioEvents.AudioStopEvent(audioLocalPath));
        }

        @Override
        public void onComplete(String audioLocalPath) {
            EventBus.getDefault().post(new AudioEvents.AudioCompleteEvent(audioLocalPath));
        }

        @Override
        public void onDestory(String audioLocalPath) {
            EventBus.getDefault().post(new AudioEvents.AudioDestroyEvent(audioLocalPath));
        }
    };

    public void onEvent(PlayerEvents.GameGoodsEvent gameGoodsEvent){
    }
    /**
     * Stops only when something is playing; otherwise the request is ignored.
     */
    public void onEvent(PlayerEvents.PlaybackStopRequest request){
        if(isPlaying()){
            stop();
        }
    }
    public void onEvent(PlayerEvents.ChildRefreshEvent childRefreshEvent){

    }
    public void onEvent(PlayerEvents.DestroyEvent destroyEvent){
    }
    public void onEvent(PlayerEvents.ClearPlayEvent clearPlayEvent){
    }
    /**
     * After this the player no longer receives PlayerEvents.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Kind of the most recent play request; it is not reset when playback ends.
     */
    private PlayType playType;
    private boolean distanceBlocked;
    public enum PlayType{
        TYPE_DISTANCE,
        TYPE_NPC,
        TYPE_OTHER,
    }

    // Distance prompts are throttled to at most one every 5 seconds
    public void playDis(String audioLocalPath){
        // A null or empty path is ignored and does not reset the timer.
        if(!TextUtils.isEmpty(audioLocalPath)){
            // With the last prompt at t = 10000 ms, a call at 13000 is dropped and does not move
            // the timestamp; a call at 15001 plays; one at exactly 15000 is still dropped.
            if(System.currentTimeMillis() - lastDistancePlayTime > 5000){
                lastDistancePlayTime = System.currentTimeMillis();
                playType = PlayType.TYPE_DISTANCE;
                playFd(audioLocalPath);
            }
        }
    }

    /**
     * NPC audio is never throttled and goes through play rather than playFd.
     */
    public void playNpc(String audioLocalPath){
        if(!TextUtils.isEmpty(audioLocalPath)){
            playType = PlayType.TYPE_NPC;
            play(audioLocalPath);
        }
    }

    public void stopNpcAudio(){
        LogUtil.d("调用了 stopNpcAudio()");
        // If another kind of audio was requested after the NPC audio, this does nothing.
        if(playType == PlayType.TYPE_NPC){
            LogUtil.d("调用了  playType == PlayType.TYPE_NPC");
            stop();
        }
    }

    /**
     * Other audio is not throttled and, like distance prompts, goes through playFd.
     */
    public void playAudio(String audioLocalPath){
        if(!TextUtils.isEmpty(audioLocalPath)) {
            playType = PlayType.TYPE_OTHER;
            playFd(audioLocalPath);
        }
    }
}
