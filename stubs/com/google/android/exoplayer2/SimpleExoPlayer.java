// Stand-in for ExoPlayer 2 (no served version has ExoPlayerFactory and ExtractorMediaSource together):
// the player. It keeps what callers put in: prepare() with a source makes it ready at once and tells
// the listeners; stop() makes it idle. No sound is made.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private MediaSource source;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setAudioDebugListener(Object listener) {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void prepare(MediaSource source) {
        this.source = source;
        state = STATE_READY;
        notifyState();
    }

    public MediaSource getMediaSource() {
        return source;
    }

    public int getPlaybackState() {
        return state;
    }

    public void stop() {
        state = STATE_IDLE;
        notifyState();
    }

    public void release() {
        listeners.clear();
    }

    private void notifyState() {
        for (EventListener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}
