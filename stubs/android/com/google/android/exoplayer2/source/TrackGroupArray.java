// Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2.source;

/**
 * The track groups of a source, as told to {@link com.google.android.exoplayer2.Player.EventListener}. The
 * stand-in player does not report them.
 */
public final class TrackGroupArray {
}
