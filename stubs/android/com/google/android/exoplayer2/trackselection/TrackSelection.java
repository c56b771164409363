// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelection (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2.trackselection;

/**
 * A choice among the tracks of a group.
 */
public interface TrackSelection {
    /**
     * Makes track selections.
     */
    interface Factory {
    }
}
