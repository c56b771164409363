// Stand-in for com.google.android.exoplayer2.upstream.TransferListener (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2.upstream;

/**
 * Told about the data transfers of a data source.
 */
public interface TransferListener {
}
