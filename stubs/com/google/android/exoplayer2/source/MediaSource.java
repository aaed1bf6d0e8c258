// Stand-in for ExoPlayer 2 (no served version has ExoPlayerFactory and ExtractorMediaSource together):
// a source of media.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
