package com.renvenia.edunguru.helpclasses;

import android.app.Application;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.renvenia.edunguru.service.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The application class. It holds the one Volley request queue that the helpers add their requests to; its
 * requests, and Picasso's image downloads, honour the edunguru.server setting like ApiClient's.
 */
public class VolleySingletone extends Application {
    private static VolleySingletone instance;
    private static boolean picassoSet;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Picasso keeps one instance per process, set before its first use.
        if (!picassoSet) {
            Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new UrlConnectionDownloader(this) {
                @Override
                protected HttpURLConnection openConnection(Uri uri) throws IOException {
                    return super.openConnection(Uri.parse(ApiClient.serverUrl(uri.toString())));
                }
            }).build());
            picassoSet = true;
        }
    }

    public static synchronized VolleySingletone getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this, new HurlStack(ApiClient::serverUrl));
        }
        request.setTag(tag);
        requestQueue.add(request);
    }
}
