// Stand-in for ExoPlayer 2 (no served version has ExoPlayerFactory and ExtractorMediaSource together):
// the load control the player is built with.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
