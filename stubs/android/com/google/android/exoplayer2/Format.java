// Stand-in for com.google.android.exoplayer2.Format (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2;

/**
 * The format of a media track, as told to a media source's event listener. The stand-in does not report formats.
 */
public final class Format {
}
