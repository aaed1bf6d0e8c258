/*
 * Plays one narration at a time through a single MediaPlayer, driven by command codes that arrive
 * as the intent's flags. start releases any earlier player, prepares the new source asynchronously
 * and begins playback only once it is prepared; pause, resume and seek act on that player only in
 * the states that allow them. The static playUrl, isPlaying and isStopped fields let other code
 * read the state without binding, and playListener hears of each start, pause, seek, completion,
 * stop and destroy.
 */
package com.braritor.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.braritor.event.AudioPrepareEvent;
import com.braritor.event.AudioPreparedEvent;
import com.braritor.listener.DownloadStatusListener;
import com.braritor.player.AudioController2;
import com.braritor.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 讲解播放服务：AudioController2 发来的命令（intent flags）控制一个 MediaPlayer；
 * 正在播放的地址和状态放在静态字段里，播放进度交给 playListener。
 */
public class AudioService extends Service {

    public static String playUrl;
    public static boolean isPlaying;
    public static boolean isStopped = true;
    public static DownloadStatusListener playListener;

    /**
     * Step of 15 seconds used by both fast-forward and rewind.
     */
    private static final int STEP_MS = 15000;
    private MediaPlayer player;
    /**
     * True only from onPrepared until release; restart checks it because MediaPlayer.start on an
     * unprepared player is an invalid-state error.
     */
    private boolean prepared;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY the system does not recreate the service with an empty command; a
        // null intent simply does nothing.
        if (intent == null) return START_NOT_STICKY;
        // The whole flags value is the command, so it must equal one constant exactly; any other
        // value does nothing.
        switch (intent.getFlags()) {
            case AudioController2.ACTION_START:
                start(intent.getStringExtra("extra_data"));
                break;
            case AudioController2.ACTION_FAST_FORWARD:
                seekBy(STEP_MS);
                break;
            case AudioController2.ACTION_REWIND:
                seekBy(-STEP_MS);
                break;
            // Toggle: a playing track pauses and a paused one resumes at its position.
            case AudioController2.ACTION_RESTART_OR_PAUSE:
                if (isPlaying) pause();
                else if (isStopped) start(playUrl); // ended or stopped: played anew from its start
                else restart();
                break;
            case AudioController2.ACTION_STOP:
                stop();
                break;
            case AudioController2.ACTION_PAUSE:
                pause();
                break;
            case AudioController2.ACTION_RESTART:
                restart();
                break;
        }
        return START_NOT_STICKY;
    }

    private void start(final String url) {
        // Releasing first keeps a single player alive, and it resets prepared so restart is
        // refused until the new source is ready.
        release();
        playUrl = url;
        isPlaying = false;
        isStopped = false;
        // AudioPrepareEvent is posted before preparing and AudioPreparedEvent when preparing ends,
        // so screens can show loading in between.
        EventBus.getDefault().post(new AudioPrepareEvent());
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (url.startsWith("/android_asset/")) { // a sound shipped in the assets (the arena's)
                // Assets are not plain files, so they are opened by descriptor with offset and
                // length; e.g. /android_asset/a.mp3 opens asset a.mp3.
                android.content.res.AssetFileDescriptor fd = getAssets().openFd(url.substring("/android_asset/".length()));
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                // The descriptor may be closed once setDataSource returns; the player keeps its
                // own reference.
                fd.close();
            } else player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    EventBus.getDefault().post(new AudioPreparedEvent());
                    // The callbacks use the captured url, so they report the source they were made
                    // for even if playUrl changes later.
                    mp.start();
                    isPlaying = true;
                    if (playListener != null) playListener.onStart(url);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlaying = false;
                    isStopped = true;
                    if (playListener != null) playListener.onComplete(url);
                }
            });
            // prepareAsync returns at once; playback begins in onPrepared, not here.
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("audio: " + e);
            // A failed start counts as stopped and reports onStop, so the toggle command will try
            // start again.
            isStopped = true;
            if (playListener != null) playListener.onStop(url);
        }
    }

    private void pause() {
        if (player != null && isPlaying) {
            player.pause();
            isPlaying = false;
            if (playListener != null) playListener.onPause(playUrl);
        }
    }

    private void restart() {
        // Resumes only a prepared, paused player; while preparing, or after stop or completion, it
        // does nothing.
        if (player != null && prepared && !isPlaying && !isStopped) {
            player.start();
            isPlaying = true;
            if (playListener != null) playListener.onStart(playUrl);
        }
    }

    private void seekBy(int ms) {
        // Works while paused; after completion or stop the seek is skipped.
        if (player != null && !isStopped) {
            // The target is clamped to 0..duration; e.g. at 10000 ms a rewind of 15000 seeks to 0,
            // and at 170000 of 180000 a fast-forward seeks to 180000.
            int to = Math.max(0, Math.min(player.getDuration(), player.getCurrentPosition() + ms));
            player.seekTo(to);
            // Reports the target position rather than one read back after seeking, with 0 as the
            // first argument.
            if (playListener != null) playListener.progress(0, to, player.getDuration());
        }
    }

    private void stop() {
        release();
        // playUrl stays set after stop, so the toggle command can replay it from the start.
        if (playListener != null) playListener.onStop(playUrl);
    }

    /**
     * Shared by start, stop and onDestroy: it frees the player and puts every flag into the
     * stopped state.
     */
    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        isPlaying = false;
        isStopped = true;
    }

    @Override
    public void onDestroy() {
        release();
        // The listener hears this after the player has already been freed.
        if (playListener != null) playListener.onDestory(playUrl);
        super.onDestroy();
    }
}
