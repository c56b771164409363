// Stand-in for com.google.android.exoplayer2.upstream.BandwidthMeter (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2.upstream;

/**
 * Estimates the available bandwidth.
 */
public interface BandwidthMeter {
}
