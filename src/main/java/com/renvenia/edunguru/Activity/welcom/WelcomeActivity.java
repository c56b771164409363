/*
 * Splash screen that goes full-screen, hands a welcome clip to the speech helper, fades in the
 * logo text and then routes to HomePageActivity. onCreate must create preferenceManager before
 * openHomePageActivity, which reads the stored email and password from it and, after an online
 * re-login, writes the voice, access token, purchase and free-trial values there. Navigation
 * happens either from a 2500 ms delayed runnable or from the Retrofit callback, and each path
 * finishes this activity after starting home.
 */
package com.renvenia.edunguru.Activity.welcom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.NetworkInfoCheck;
import com.renvenia.edunguru.interfaces.ApiInterface;
import com.renvenia.edunguru.models.ErrorWrapper;
import com.renvenia.edunguru.models.LoginResponseModel;
import com.renvenia.edunguru.models.User;
import com.renvenia.edunguru.models.loginmodule.LoginRequest;
import com.renvenia.edunguru.service.ApiClient;
import com.renvenia.edunguru.service.TextToSpeechImpl;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends AppCompatActivity {

    public TextView edn_txt;
    public Animation animFadein;
    public SharedPreference preferenceManager;

    public List<String>CoursepurchaseId;

    private void initAnimation() {
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);
    }

    private void initview() {
       edn_txt = findViewById(R.id.txt_edun);
    }
    /**
     * Three paths. Coming from login, it opens home after 2500 ms and forwards "from". Online
     * otherwise, it logs in again and navigates from the HTTP 200 callback, or to home when the
     * server cannot be reached. Offline, it opens home after 2500 ms, unless the screen was left.
     */
    private void openHomePageActivity() {
        // Both stay null on the online path, which returns before the postDelayed call at the end,
        // so that call is reached only once both are set.
        Handler handler = null;
        Runnable runnable = null;
        if (getIntent() != null && getIntent().hasExtra("from") && getIntent().getStringExtra("from")
                .equalsIgnoreCase("fromLogin")) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable fires 2500 ms later; if the user has left this screen by then,
                    // home is not opened.
                    if (isFinishing()) return;
                    Intent intent = new Intent(WelcomeActivity.this, HomePageActivity.class);
                    intent.putExtra("Source","welcom");
                    // Repeats the test that chose this branch, so home learns the user has just
                    // logged in.
                    if (getIntent() != null && getIntent().hasExtra("from") && getIntent().getStringExtra("from")
                            .equalsIgnoreCase("fromLogin")) {
                        intent.putExtra("from","fromLogin");
                    }
                    startActivity(intent);
                    finish();
                }
            };

        } else {
            if(new NetworkInfoCheck(this).isNetworkAvailable()) {
                CoursepurchaseId = new ArrayList<>();
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                LoginRequest request = new LoginRequest();
                // The re-login uses the credentials saved in preferences plus this device's id.
                request.setEmail(preferenceManager.getUserMail());
                request.setPassword(preferenceManager.getPassword());
                request.setDeviceId(Utils.getDeviceId(this));

                Call<LoginResponseModel> call = apiInterface.loginCheckCall(request);

                // enqueue returns at once; Retrofit delivers the callback on the main thread, so
                // navigation happens there later.
                call.enqueue(new Callback<LoginResponseModel>() {
                    @Override
                    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                        // Only exactly 200 counts as success; any other status, 201 included, goes
                        // to the error branch.
                        if (response.code() == 200) {
                            LoginResponseModel loginResponseModel = response.body();
                            User user= loginResponseModel.getUser();
                            // An empty gender or "Female" in any case selects the female voice;
                            // every other value selects the male voice.
                            if(user.getIndi_gender().isEmpty()||user.getIndi_gender().equalsIgnoreCase("Female")){
                                preferenceManager.putSelectedVoice("en-us-x-sfg#female_3-local");
                            }else {
                                preferenceManager.putSelectedVoice("en-us-x-sfg#male_3-local");
                            }

                            // Stores the token returned by this login in preferences.
                            preferenceManager.putAccessToken(loginResponseModel.getToken());

                            // Example: absolute beginner 1 and beginner 0 gives order available
                            // true and multi-course false; both nonzero gives true for both.
                            if (user.getIs_se_absolute_beginner_level_purchased() != 0 || user.getIs_se_beginner_level_purchased() != 0 ) {
                                preferenceManager.putIsOrderAvailable(true);
                            } else {
                                preferenceManager.putIsOrderAvailable(false);
                            }
                            if (user.getIs_se_absolute_beginner_level_purchased() != 0 && user.getIs_se_beginner_level_purchased() != 0) {
                                preferenceManager.putMultiCourseAvailable(true);
                            }else {
                                preferenceManager.putMultiCourseAvailable(false);
                            }

                            // A level value of 1 marks that level bought and clears the free-trial
                            // flag, 2 marks it not bought, and any other value leaves that level's
                            // stored values as they were. Beginner is checked second, so whenever
                            // it is 1 or 2 the purchase id ends as 1813, even if absolute beginner
                            // has just set 524.
                            if(user.getIs_se_absolute_beginner_level_purchased()==1){
                                preferenceManager.putABPurchaseValue(true);
                                preferenceManager.putPurchaseId("524");
                                preferenceManager.putIsFreeTrialUser("0");
                            }else if(user.getIs_se_absolute_beginner_level_purchased()==2){
                                preferenceManager.putABPurchaseValue(false);
                                preferenceManager.putPurchaseId("524");
                            }

                            if(user.getIs_se_beginner_level_purchased()==1){
                                preferenceManager.putBGPurchaseValue(true);
                                preferenceManager.putPurchaseId("1813");
                                preferenceManager.putIsFreeTrialUser("0");
                            }else if(user.getIs_se_beginner_level_purchased()==2){
                                preferenceManager.putBGPurchaseValue(false);
                                preferenceManager.putPurchaseId("1813");
                            }

                            // Free trial is set to 1 only when both levels are 2 or both are 0.
                            // Mixed values such as 0 and 2 match no free-trial write, so the flag
                            // keeps its earlier stored value.
                            if(user.getIs_se_absolute_beginner_level_purchased()==2 && user.getIs_se_beginner_level_purchased()==2){
                                preferenceManager.putIsFreeTrialUser("1");
                            }

                            if(user.getIs_se_absolute_beginner_level_purchased()==0 && user.getIs_se_beginner_level_purchased()==0){
                                preferenceManager.putIsFreeTrialUser("1");
                            }

                            // Unlike the delayed paths, this intent carries no "from" extra.
                            Intent intent = new Intent(WelcomeActivity.this, HomePageActivity.class);
                            intent.putExtra("Source","welcom");
                            startActivity(intent);
                            finish();

                        } else {
                            Gson gson = new Gson();
                            ErrorWrapper errorResponse = null;
                            try {
                                // Gson errors and an empty error body (no message to show) are caught
                                // here. On a non-200 reply, the user stays on this screen.
                                errorResponse = gson.fromJson(response.errorBody().charStream(), ErrorWrapper.class);
                                Toast.makeText(WelcomeActivity.this, errorResponse.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            } catch (JsonSyntaxException | JsonIOException | NullPointerException e) {
                                Log.e("", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                        Toast.makeText(WelcomeActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        // Unreachable server: home opens with the stored state, as offline.
                        Intent intent = new Intent(WelcomeActivity.this, HomePageActivity.class);
                        intent.putExtra("Source","welcom");
                        startActivity(intent);
                        finish();
                    }
                });
                return;
            }else{
                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        Intent intent = new Intent(WelcomeActivity.this, HomePageActivity.class);
                        intent.putExtra("Source","welcom");
                        if (getIntent() != null && getIntent().hasExtra("from") && getIntent().getStringExtra("from")
                                .equalsIgnoreCase("fromLogin")) {
                            intent.putExtra("from","fromLogin");
                        }
                        startActivity(intent);
                        finish();
                    }
                };
            }

        }
        // The delay keeps the splash and its animation on screen for 2500 ms before home opens.
        handler.postDelayed(runnable,2500);
    }
    private void setAnimation() {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        // Starts the fade-in loaded by initAnimation, so initAnimation must run first, and
        // initview must already have bound edn_txt.
        edn_txt.startAnimation(animFadein);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why the title and
        // full-screen setup precede the layout.
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // Passes the raw wc_to_edn resource to the shared TextToSpeechImpl instance keyed
        // "welcome", using the application context.
        TextToSpeechImpl.getInstance(getApplicationContext(),"welcome")
                .getVoice(getApplicationContext(), R.raw.wc_to_edn);
        initview();
        initAnimation();
        setAnimation();
        // Created before openHomePageActivity, which reads credentials from it and writes to it
        // from the callback; moving this below that call would leave preferenceManager null there.
        preferenceManager=new SharedPreference(WelcomeActivity.this);
        openHomePageActivity();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
