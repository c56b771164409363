// Stand-in for com.google.android.exoplayer2.upstream.DefaultDataSourceFactory (ExoPlayer 2.7, not served by any registry here: only 2.14+ is,
// and it lacks the classes the app names).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Makes the usual data sources, which identify themselves with the user agent and report their transfers to the
 * listener.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
    }
}
