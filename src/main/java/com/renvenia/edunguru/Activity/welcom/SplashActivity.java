/*
 * Shows a four-page intro pager with dot indicators. On Android 6.0 and above it asks for the
 * draw-over-other-apps permission, and it checks the server's app version each time it resumes.
 * The skip text opens login or welcome, depending on a stored flag, and then closes this screen.
 * Any difference between the installed version name and the server's value offers an update that
 * opens the store listing.
 */
package com.renvenia.edunguru.Activity.welcom;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.authentication.LoginActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.SplashViewPagerAdapter;
import com.renvenia.edunguru.interfaces.ApiInterface;
import com.renvenia.edunguru.models.CheckVersionResponse;
import com.renvenia.edunguru.service.ApiClient;
import com.renvenia.edunguru.utils.AlertUtils;
import com.renvenia.edunguru.utils.SharedPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public TextView skiptxt;
    public String currentVersionName = "";
    /**
     * Four entries of the same layout; the array length sets both the page count and the dot
     * count.
     */
    public int[] layouts = {R.layout.content_splash, R.layout.content_splash,
            R.layout.content_splash, R.layout.content_splash};
    /**
     * Request code that onActivityResult uses to recognise the permission screen's return.
     */
    public final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so these come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // lay the content out behind the status bar
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }


        setContentView(R.layout.activity_splash);
        OverlaPermission();

        initView();
        // Draws the dots for page 0 before the adapter exists, since no page event fires for the
        // first page.
        addBottomDots(0);
        setViewPagerAdapter();

        skiptxt.setOnClickListener((view) -> {
            LoadNextPage();
        });

    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.dotlay);
        skiptxt = findViewById(R.id.skip_txt);

    }


    /**
     * On API 23 and above, when the permission is missing, opens the system settings screen for
     * this package and waits for its result.
     */
    public void OverlaPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                Toast.makeText(SplashActivity.this, "This permission is mandatory.", Toast.LENGTH_SHORT).show();
            }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        //Check if the permission is granted or not.
        if (requestCode == CODE_DRAW_OVER_OTHER_APP_PERMISSION) {
            try {
                // Decides by querying the permission again, not by resultCode. If it is still
                // missing, the splash closes.
                if (Settings.canDrawOverlays(this)) {
                    Toast.makeText(SplashActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    //Permission is not available then display toast
                    Toast.makeText(SplashActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (Exception e) {
                Toast.makeText(SplashActivity.this, "Give necessary permission.", Toast.LENGTH_LONG).show();
                finish();
            }
        } else {

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //    Add bottom dots at splash screen
    private void addBottomDots(int currentPage) {
        // Rebuilds every dot on each call rather than recolouring the existing ones.
        TextView[] dots = new TextView[layouts.length];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.grey_60));
            dotsLayout.addView(dots[i]);
        }
        // Highlights currentPage; for example, page 2 of 4 turns the third dot primary and leaves
        // the rest grey.
        if (dots.length > 0)
            dots[currentPage].setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private void setViewPagerAdapter() {

        // set splash_container adapter
        SplashViewPagerAdapter splashViewPagerAdapter = new SplashViewPagerAdapter(this, layouts);
        viewPager.setAdapter(splashViewPagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        addBottomDots(position);
        Log.d("PAge", " tnt : " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void LoadNextPage() {
        Intent mIntent;
        SharedPreference preference = new SharedPreference(getApplicationContext());
        // True opens login and false opens welcome.
        Boolean firstLogin = preference.getLoginBoolean();
        if (firstLogin) {
            mIntent = new Intent(this, LoginActivity.class);
        } else
            mIntent = new Intent(this, WelcomeActivity.class);


        startActivity(mIntent);
        // Finishing here keeps the back button from returning to the splash.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just once. Network failures are ignored in onFailure.
        ApiClient.getClient().create(ApiInterface.class).checkVersion()
                .enqueue(new Callback<CheckVersionResponse>() {
                    @Override
                    public void onResponse(Call<CheckVersionResponse> call, Response<CheckVersionResponse> response) {

                        // Only an HTTP 200 response is compared; other codes show nothing.
                        if(response.code()==200){
                            try {
                                PackageInfo pInfo = SplashActivity.this.getPackageManager().getPackageInfo(SplashActivity.this.getPackageName(), 0);
                                 currentVersionName = pInfo.versionName;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // The server's version string for this app, compared as text against
                            // the installed version name.
                            String newAppVersion= response.body().getSe_android();

                            // Any difference prompts an update, not only an older local version,
                            // and case is ignored. If the package lookup failed,
                            // currentVersionName keeps its previous value, which is empty at
                            // first, so the prompt appears. A splash already closing shows none.
                            if(!currentVersionName.equalsIgnoreCase(newAppVersion) && !isFinishing()){

                                AlertUtils.showAlert(
                                        "Update Available",
                                        "New version of the app is available on the store. Please update it to use all the latest features.",
                                        "Update Now",
                                        SplashActivity.this,
                                        new AlertUtils.AlertClickHandler() {
                                            @Override
                                            public void alertButtonAction(boolean isPositive) {

                                                // Called whatever the value of isPositive, so either
                                                // button leads to the store.
                                                updateApp(SplashActivity.this);
                                            }

                                        });
                            }



                        }
                    }

                    @Override
                    public void onFailure(Call<CheckVersionResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Tries the store app's market URI first; if no app handles it, ActivityNotFoundException
     * switches to the web store page for the same package.
     */
    private void updateApp(Context context) {
        String appPackageName = context.getPackageName();
        Intent updateActivity = new Intent(Intent.ACTION_VIEW);
        try {
            updateActivity.setData(Uri.parse("market://details?id=" + appPackageName));
            context.startActivity(updateActivity);
        } catch (ActivityNotFoundException anfe) {
            updateActivity.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            context.startActivity(updateActivity);
        }
    }
}
