// Stand-in for com.google.android.exoplayer2.source.hls.HlsMediaSource (ExoPlayer 2.7, not served by any registry
// here: only 2.14+ is, and it lacks the classes the app names). It reads the HLS playlist, as the library does, but
// decodes no media. Its requests follow the app's edunguru.server setting through ApiClient.serverUrl, like every
// other request the app makes.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.renvenia.edunguru.service.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * An HTTP Live Streaming source: the playlist at the Uri. Its duration is the sum of the segment durations
 * ("#EXTINF:&lt;seconds&gt;,") of the media playlist; a master playlist leads to its first variant's.
 */
public final class HlsMediaSource implements MediaSource {
    private final Uri uri;

    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener) {
        this.uri = manifestUri;
    }

    @Override
    public long loadDurationMs() throws IOException {
        return playlistDurationMs(uri.toString());
    }

    private static long playlistDurationMs(String url) throws IOException {
        String[] lines = fetch(url).split("\r?\n");
        if (!lines[0].trim().equals("#EXTM3U")) {
            throw new IOException("Not an HLS playlist: " + url);
        }
        double seconds = 0;
        boolean segments = false;
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                for (int j = i + 1; j < lines.length; j++) {
                    String variant = lines[j].trim();
                    if (!variant.isEmpty() && !variant.startsWith("#")) {
                        return playlistDurationMs(new URL(new URL(url), variant).toString());
                    }
                }
                throw new IOException("Variant without a URI in " + url);
            }
            if (line.startsWith("#EXTINF:")) {
                int comma = line.indexOf(',');
                try {
                    seconds += Double.parseDouble(line.substring(8, comma < 0 ? line.length() : comma).trim());
                } catch (NumberFormatException e) {
                    throw new IOException("Bad segment duration in " + url + ": " + line);
                }
                segments = true;
            }
        }
        if (!segments) {
            throw new IOException("No media segments in " + url);
        }
        return Math.round(seconds * 1000);
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiClient.serverUrl(url)).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            return text.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }
}
