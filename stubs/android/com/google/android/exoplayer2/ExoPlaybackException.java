// Stand-in for com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2;

/**
 * A failure that stopped playback, such as a media source that could not be loaded.
 */
public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(Exception cause) {
        super(cause);
    }
}
