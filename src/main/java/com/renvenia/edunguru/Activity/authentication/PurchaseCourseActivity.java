/*
 * Shows the course purchase page in a WebView whose URL carries the stored user id, email and
 * password, plus is_mobile=1. The progress dialog opened in onCreate is dismissed by MyBrowser
 * once a page finishes. MyBrowser watches navigated URLs for the payment success marker, then
 * hides the WebView and shows the success layout. From that layout, one button finishes the
 * activity and the other returns RESULT_OK with isPaymentDone set.
 */
package com.renvenia.edunguru.Activity.authentication;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.NetworkInfoCheck;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.SharedPreference;

import java.util.Objects;

public class PurchaseCourseActivity extends AppCompatActivity{

    public WebView webView;
    public ProgressDialog pd;
    public SharedPreference sharedPreference;
    public Context mContext;
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.lytPaymentSuccess)
    public LinearLayout lytPaymentSuccess;
    /**
     * Not bound by ButterKnife; initializeView looks it up by id.
     */
    public Button loginBtn;
    @BindView(R.id.btnPayment)
    public Button btnPayment;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_course);
        // setToolbar runs before mContext is set, which works because the logo listener reads
        // mContext only when clicked, after onCreate has finished.
        setToolbar("Purchase Course");
        // Binding must follow setContentView because it searches the decor view; a missing id
        // makes it throw.
        ButterKnife.bind(this);
        mContext = PurchaseCourseActivity.this;
        initializeView();
        String activity = getIntent().getStringExtra("activity");
        // Being offline only triggers a warning; the page load below is still attempted.
        checkConnection();


        // Stays open until MyBrowser.onPageFinished dismisses it after the first page load.
        pd = DialogUtils.showProgressDialog(mContext, getResources().getString(R.string.please_wait));

        webView.setWebViewClient(new MyBrowser());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        String url = "https://learnify.example/explore/english";
        sharedPreference = new SharedPreference(getApplicationContext());
        // The query values come from SharedPreference user info and the saved password, in the
        // order user_id, email, password, is_mobile.
        url = url+"?user_id="+sharedPreference.getUserInfo().get(SharedPreference.PROFILE_ID)+"&email="+
                sharedPreference.getUserInfo().get(SharedPreference.USER_MAIL)+"&password="+sharedPreference.getPassword()+"&is_mobile=1";
        webView.loadUrl(url);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result with isPaymentDone true reaches a caller that started this screen for
                // a result.
                Intent intent = new Intent();
                intent.putExtra("isPaymentDone",true);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    private void checkConnection(){
        NetworkInfoCheck networkInfoCheck = new NetworkInfoCheck(mContext);
        if(!networkInfoCheck.isNetworkAvailable()){
            String noInternetText = "Check your Internet connection";
            Toast.makeText(mContext, noInternetText,Toast.LENGTH_SHORT).show();
            networkInfoCheck.showInternetDialog();
        }
    }
    private void initializeView(){
        loginBtn = findViewById(R.id.login_btn);
        webView = findViewById(R.id.web_view);
    }

    public void setToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tv_toolbarTitle= toolbar.findViewById(R.id.title_txt);
        tv_toolbarTitle.setText(title);
        setSupportActionBar(toolbar);

        ImageView img_logo= findViewById(R.id.logo);
        img_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, HomePageActivity.class);
                // CLEAR_TOP with SINGLE_TOP closes any activities above an existing home screen
                // and reuses that instance instead of creating a new one.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        // requireNonNull throws if no action bar is set; setSupportActionBar just above provides
        // one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    /**
     * Inner rather than static, so it can reach the activity's webView, lytPaymentSuccess and pd.
     */
    public class MyBrowser extends WebViewClient {
        /**
         * This overload is used from API 24 on, where WebView passes a WebResourceRequest; older
         * versions call the String overload below.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            super.shouldOverrideUrlLoading(view, request);
            String link = request.getUrl().toString();
            Log.e("WEBVIEW ",link);
            // The marker may appear anywhere in the URL, since contains is used.
            if (link.contains("ed_payment_status=success")){
                webView.setVisibility(View.GONE);
                lytPaymentSuccess.setVisibility(View.VISIBLE);
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in the same WebView and returns true, so navigation stays inside this
            // screen instead of opening a browser.
            view.loadUrl(url);
            Log.e("WEBVIEW ",url);
            if (url.contains("ed_payment_status=success")){
                webView.setVisibility(View.GONE);
                lytPaymentSuccess.setVisibility(View.VISIBLE);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every page, so the dialog is dismissed after the first load; the null
            // check covers a dialog that was never created.
            if(pd != null) {
                pd.dismiss();
            }
        }
    }
}
