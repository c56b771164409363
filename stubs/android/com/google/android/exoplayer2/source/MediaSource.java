// Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Media for a player to play. The stand-in player only needs its duration.
 */
public interface MediaSource {
    /**
     * Reads the media's duration in milliseconds; it may block, so the player calls it on a loading thread. This
     * replaces the library's loading interface, which the app does not call.
     */
    long loadDurationMs() throws IOException;
}
