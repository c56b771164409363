// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelector (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2.trackselection;

/**
 * Chooses the tracks a player renders. The stand-in player plays a single stream, so there is nothing to choose.
 */
public abstract class TrackSelector {
}
