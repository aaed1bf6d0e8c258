/*
 * Wraps one ExoPlayer instance that plays a single audio URL at a time. The constructor builds the
 * player and attaches a logger and an internal state listener, and play prepares a media source
 * for the URL. The state listener turns player events into onComplete and onError calls on the one
 * PlayerListener. The playing flag changes only inside those state callbacks, so isplaying
 * reflects the player's last reported state. release tears everything down, and the object cannot
 * be reused afterwards.
 */
package com.braritor.player;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.braritor.ARoadTourismAppLike;
import com.braritor.mediaplayer.PlayerEventLogger;

public class AudioPlayer {
    private SimpleExoPlayer player;
    private boolean playing;
    /**
     * Passed to each data source factory this object builds, so it can measure transfer rates.
     */
    private DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private com.braritor.player.AudioPlayer.PlayerListener listener;
    private Handler handler;
    private PlayerEventLogger eventLogger;
    /**
     * Only state changes and errors are acted on; the other callbacks are left empty.
     */
    private ExoPlayer.EventListener eventListener = new ExoPlayer.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Completion is reported only while play was requested, so an ended state reached with
            // playWhenReady false raises no onComplete.
            if (playWhenReady && playbackState == ExoPlayer.STATE_ENDED) {
                notifyComplete();
            }
            // For example, playWhenReady true with STATE_BUFFERING gives true, while a paused
            // player (false, STATE_READY) or STATE_IDLE gives false.
            AudioPlayer.this.playing = playWhenReady && (playbackState == ExoPlayer.STATE_READY || playbackState == ExoPlayer.STATE_BUFFERING);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (listener != null) {
                listener.onError();
            }

        }

        @Override
        public void onPositionDiscontinuity() {

        }
    };

    public AudioPlayer() {
        if (player == null) {
            // new Handler() binds to the calling thread's Looper, so the constructor must run on a
            // thread that has one, normally the main thread.
            handler = new Handler();
            eventLogger = new PlayerEventLogger();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(handler);
            player = ExoPlayerFactory.newSimpleInstance(ARoadTourismAppLike.getInstance().getApplication(), trackSelector, new DefaultLoadControl());
            player.addListener(eventLogger);
            player.setAudioDebugListener(eventLogger);
            player.addListener(eventListener);
        }

    }

    public void play(String url) {
        // Setting playWhenReady before prepare makes playback begin as soon as the source is
        // ready, with no second call.
        player.setPlayWhenReady(true);
        MediaSource mediaSource = buildMediaSource(Uri.parse(url));
        if (mediaSource != null) {
            // Calling play again re-prepares the player with the new source, which replaces the
            // current one.
            player.prepare(mediaSource);
        } else {
            if (listener != null) {
                listener.onError();
            }
        }
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Stops and releases the player, then drops every reference. play must not be called
     * afterwards, because player is then null.
     */
    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        listener = null;
        eventListener = null;
        eventLogger = null;
        handler = null;
    }

    private void notifyComplete(){
        if(listener != null){
            listener.onComplete();
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        // The content type is inferred from the extension of the last path segment: track.mp3
        // gives TYPE_OTHER, while list.m3u8 gives HLS. Only TYPE_OTHER is built here, so any
        // streaming manifest yields null and play reports onError.
        int type = Util.inferContentType(uri.getLastPathSegment());
        switch (type) {
            case Util.TYPE_OTHER:
                return new ExtractorMediaSource(uri, createDataSourceFactory(true),
                        new DefaultExtractorsFactory(), handler, eventLogger);
            default: {
                return null;
            }
        }
    }

    private DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        return ARoadTourismAppLike.getInstance().buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    public void setListener(com.braritor.player.AudioPlayer.PlayerListener listener) {
        this.listener = listener;
    }

    public boolean isplaying() {
        return playing;
    }

    public interface PlayerListener {
        void onStart();
        void onComplete();
        void onError();
    }
}
