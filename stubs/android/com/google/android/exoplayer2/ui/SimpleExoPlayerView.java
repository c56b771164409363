// Stand-in for com.google.android.exoplayer2.ui.SimpleExoPlayerView (ExoPlayer 2.7, not served by any registry here:
// only 2.14+ is, and it lacks the classes the app names). The stand-in player decodes no video, so the view shows the
// black frame the library shows before the first picture.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The view a player shows its video in.
 */
public class SimpleExoPlayerView extends FrameLayout {
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The player whose video this view shows.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }
}
