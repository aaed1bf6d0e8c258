package com.braritor.mediaplayer;

/**
 * Listener of a player's playback (start, progress, pause, stop, completion, release).
 */
public interface PlaybackListener extends MediaPlayer.MediaPlayerListener {
}
