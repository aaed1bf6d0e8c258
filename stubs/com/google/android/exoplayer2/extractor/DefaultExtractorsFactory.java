// Stand-in for ExoPlayer 2 (no served version has ExoPlayerFactory and ExtractorMediaSource together):
// the extractors a media source reads with.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
