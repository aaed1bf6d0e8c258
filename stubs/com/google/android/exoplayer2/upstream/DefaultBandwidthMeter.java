// Stand-in for ExoPlayer 2 (no served version has ExoPlayerFactory and ExtractorMediaSource together):
// the bandwidth meter data sources report to.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
