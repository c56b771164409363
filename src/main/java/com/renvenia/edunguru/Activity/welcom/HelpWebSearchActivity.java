/*
 * Loads the URL from the starting intent into the web view through WebViewHelper and keeps a
 * progress dialog up until the helper reports that the page has finished.
 */
package com.renvenia.edunguru.Activity.welcom;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.WebViewHelper;
import com.renvenia.edunguru.interfaces.listeners.OnWebPageListener;
import com.renvenia.edunguru.utils.DialogUtils;

/**
 * Shows the web page of the extra "url" (a search or the terms page), with a wait dialog until it has loaded.
 */
public class HelpWebSearchActivity extends AppCompatActivity {

    /**
     * Kept so the page-finished callback dismisses the same dialog that was shown;
     * DialogUtils.dismissDialog is also given this activity.
     */
    public ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_web_search);
        WebView webView = findViewById(R.id.web_view);
        pDialog = DialogUtils.showProgressDialog(this, getResources().getString(R.string.please_wait));
        // The dialog is shown before loading starts, so a page that finishes at once still finds
        // it to dismiss.
        WebViewHelper.setWebview(webView, getIntent().getStringExtra("url"), new OnWebPageListener() {
            @Override
            public void onPageFinish() {
                DialogUtils.dismissDialog(pDialog, HelpWebSearchActivity.this);
            }
        });
    }
}
