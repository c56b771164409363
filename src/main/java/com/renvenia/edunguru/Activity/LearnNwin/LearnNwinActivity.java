/*
 * Displays the coming-soon layout and nothing more. It declares itself a click listener and a
 * daily-challenge callback, but onCreate registers it with nothing and every other method here has
 * an empty body, so clicks, challenge lists and errors reaching it change nothing.
 */
package com.renvenia.edunguru.Activity.LearnNwin;

import android.os.Bundle;
import android.view.View;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.LearnNwinModel;

import java.util.ArrayList;
import java.util.List;

public class LearnNwinActivity extends BaseActivity implements View.OnClickListener, VolleyCallback.DailyChallengeCallback {

    public static List<LearnNwinModel> allChallengeList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_coming_soon);
    }

    private void initListener() {

    }

    private void initView() {
    }

    private void setAdapters() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onGetChallenges(List<LearnNwinModel> dataList) {
    }

    @Override
    public void onError(String error) {
    }
}
