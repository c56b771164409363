// Stand-in for com.google.android.exoplayer2.upstream.DataSpec (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2.upstream;

/**
 * The region of data a load reads, as told to a media source's event listener. The stand-in does not report loads.
 */
public final class DataSpec {
}
