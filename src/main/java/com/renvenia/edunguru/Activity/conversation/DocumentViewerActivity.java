/*
 * Shows a document, given by the doc_url extra, inside a WebView with JavaScript, DOM storage and
 * zoom turned on. A progress dialog opens before loading, and the nested client closes it when a
 * page finishes. The client also keeps every followed link inside the same WebView.
 */
package com.renvenia.edunguru.Activity.conversation;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.utils.DialogUtils;

public class DocumentViewerActivity extends AppCompatActivity {

    public ProgressDialog pDialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_viewer);
        WebView wv = findViewById(R.id.doc_viewer);
        // Appended to the viewer address encoded, as the value of its url parameter.
        String url = getIntent().getStringExtra("doc_url");
        pDialog = DialogUtils.showProgressDialog(this, getResources().getString(R.string.please_wait));
        // Set before loadUrl, so the finish of the first page already reaches onPageFinished and
        // closes the dialog.
        wv.setWebViewClient(new MyBrowser());
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(true);
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // the document is rendered through the Google Docs viewer
        wv.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
    }

    public class MyBrowser extends WebViewClient {
        private MyBrowser() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished page, including later links, so dismissDialog can be called
            // again after the first page.
            DialogUtils.dismissDialog(pDialog, DocumentViewerActivity.this);
        }
    }
}
