/*
 * Listens both to an ExoPlayer and to an extractor media source, and writes their loading flag,
 * state changes and errors to the log. It holds no state and does not change playback.
 */
package com.braritor.mediaplayer;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.braritor.util.LogUtil;

import java.io.IOException;

/**
 * 播放器事件日志：把播放器的状态和错误写进日志。
 */
public class PlayerEventLogger implements ExoPlayer.EventListener, ExtractorMediaSource.EventListener {

    /**
     * Timeline changes are not logged.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        LogUtil.d("player loading " + isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playbackState is ExoPlayer's numeric state constant, and it is logged as that raw
        // number.
        LogUtil.d("player state " + playWhenReady + " " + playbackState);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        LogUtil.e("player error " + error);
    }

    /**
     * Jumps in playback position are not logged either.
     */
    @Override
    public void onPositionDiscontinuity() {
    }

    @Override
    public void onLoadError(IOException error) {
        LogUtil.e("player load error " + error);
    }
}
