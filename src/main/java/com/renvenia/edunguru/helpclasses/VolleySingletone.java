package com.renvenia.edunguru.helpclasses;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.renvenia.edunguru.service.ApiClient;

/**
 * The application class. It holds the one Volley request queue that the helpers add their requests to; its
 * requests honour the edunguru.server setting like ApiClient's.
 */
public class VolleySingletone extends Application {
    private static VolleySingletone instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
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
