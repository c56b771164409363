// Stand-in for com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2.upstream;

/**
 * Estimates the bandwidth from the transfers it is told about.
 */
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
}
