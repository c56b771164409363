// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A player that keeps the playback state and position of one media source without decoding it. After prepare it is
 * BUFFERING until the source has read its duration, then READY; while READY and playWhenReady the position advances
 * with the uptime clock, and at the duration the player is ENDED. A source that cannot be read (or a bad Uri) is
 * reported as an error and leaves the player IDLE. Listeners are called on the main thread.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final Runnable endOfStream = new Runnable() {
        @Override
        public void run() {
            positionMs = durationMs;
            positionTime = SystemClock.uptimeMillis();
            setState(STATE_ENDED);
        }
    };
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs;
    /** The position at the uptime positionTime; it advances from there while playing. */
    private long positionMs;
    private long positionTime;
    /** Counts prepares, stops and releases, so that a source loaded for an earlier prepare is ignored. */
    private int preparation;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Starts playing the source from the beginning: BUFFERING now, READY once its duration is known.
     */
    public void prepare(final MediaSource mediaSource) {
        final int id = ++preparation;
        handler.removeCallbacks(endOfStream);
        positionMs = 0;
        positionTime = SystemClock.uptimeMillis();
        setState(STATE_BUFFERING);
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long duration = mediaSource.loadDurationMs();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (id == preparation) {
                                durationMs = duration;
                                positionMs = Math.min(positionMs, duration);
                                positionTime = SystemClock.uptimeMillis();
                                setState(positionMs == duration ? STATE_ENDED : STATE_READY);
                                scheduleEnd();
                            }
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (id == preparation) {
                                ExoPlaybackException error = new ExoPlaybackException(e);
                                for (Player.EventListener listener : new ArrayList<>(listeners)) {
                                    listener.onPlayerError(error);
                                }
                                setState(STATE_IDLE);
                            }
                        }
                    });
                }
            }
        });
        loader.setDaemon(true);
        loader.start();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        holdPosition();
        this.playWhenReady = playWhenReady;
        scheduleEnd();
        notifyState();
    }

    /**
     * Moves to the position in milliseconds, within the stream once its duration is known.
     */
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, state == STATE_READY || state == STATE_ENDED
                ? Math.min(positionMs, durationMs) : positionMs);
        positionTime = SystemClock.uptimeMillis();
        if (state == STATE_READY || state == STATE_ENDED) {
            setState(this.positionMs == durationMs ? STATE_ENDED : STATE_READY);
        }
        scheduleEnd();
    }

    /**
     * The playback position in milliseconds.
     */
    public long getCurrentPosition() {
        if (state == STATE_READY && playWhenReady) {
            return Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - positionTime);
        }
        return positionMs;
    }

    /**
     * Stops playback and any loading; the player is IDLE and keeps its position.
     */
    public void stop() {
        holdPosition();
        preparation++;
        handler.removeCallbacks(endOfStream);
        setState(STATE_IDLE);
    }

    /**
     * Stops the player for good; no listener is called after this.
     */
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    /**
     * Fixes the position reached so far as the new starting point.
     */
    private void holdPosition() {
        positionMs = getCurrentPosition();
        positionTime = SystemClock.uptimeMillis();
    }

    /**
     * Arranges for the end of the stream while playing; the position must have just been held.
     */
    private void scheduleEnd() {
        handler.removeCallbacks(endOfStream);
        if (state == STATE_READY && playWhenReady) {
            handler.postDelayed(endOfStream, durationMs - positionMs);
        }
    }

    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            notifyState();
        }
    }

    private void notifyState() {
        final boolean playWhenReady = this.playWhenReady;
        final int state = this.state;
        for (final Player.EventListener listener : new ArrayList<>(listeners)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayerStateChanged(playWhenReady, state);
                }
            });
        }
    }
}
