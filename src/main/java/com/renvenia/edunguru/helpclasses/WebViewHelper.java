package com.renvenia.edunguru.helpclasses;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvenia.edunguru.interfaces.listeners.OnWebPageListener;

/**
 * Loads a URL into a WebView with JavaScript on, keeping every link inside the view, and tells the listener when a
 * page has finished loading.
 */
public class WebViewHelper {

    @SuppressLint("SetJavaScriptEnabled")
    public static void setWebview(WebView webView, String url, final OnWebPageListener listener) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinish();
            }
        });
        webView.loadUrl(url);
    }
}
