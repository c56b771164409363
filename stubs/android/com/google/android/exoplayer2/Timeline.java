// Stand-in for com.google.android.exoplayer2.Timeline (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2;

/**
 * The structure of the media being played, as told to {@link Player.EventListener#onTimelineChanged}. The stand-in
 * player does not report timelines.
 */
public abstract class Timeline {
}
