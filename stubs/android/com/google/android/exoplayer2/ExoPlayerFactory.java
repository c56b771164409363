// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * Makes players.
 */
public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /**
     * A new player. The stand-in plays a single stream and has no tracks to select, so the selector is not used.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
