// Stand-in for ExoPlayer 2 (no served version has ExoPlayerFactory and ExtractorMediaSource together):
// the error handed to listeners.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
