// Stand-in for com.google.android.exoplayer2.PlaybackParameters (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2;

/**
 * Playback speed and pitch, as told to {@link Player.EventListener#onPlaybackParametersChanged}. The stand-in player
 * plays at normal speed only and does not report them.
 */
public final class PlaybackParameters {
}
