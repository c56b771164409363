/*
 * Shows the dates passed in the "datelist" extra as a grid of earlier challenges, and opens
 * DailyLessonActivity for the date that is tapped. onCreate must read the list and set mContext
 * before setAdapter builds PreviousChallengeAdapter. initView must find the grid first, because
 * setAdapter and the click handler both use it.
 */
package com.renvenia.edunguru.Activity.LearnNwin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.Activity.lessonActivity.DailyLessonActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.PreviousChallengeAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllChallengesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public GridView challengesGrid;
    public Context mContext;

    /**
     * Replaced by the intent's list in onCreate. Grid positions index straight into it.
     */
    public List<String> dateList = new ArrayList<>();

    private void initView() {
        challengesGrid = (GridView) findViewById(R.id.challenges_grid);
        challengesGrid.setOnItemClickListener(this);
        challengesGrid.setVerticalScrollBarEnabled(false);
    }

    private void setAdapter() {
        PreviousChallengeAdapter adapter = new PreviousChallengeAdapter(mContext, dateList);
        challengesGrid.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_challenges);
        setToolbar("Challenges");
        mContext = this;
        dateList = getIntent().getStringArrayListExtra("datelist");
        initView();
        setAdapter();
    }


    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent newIntent = new Intent(mContext, DailyLessonActivity.class);
        // Each grid position maps one-to-one to dateList, because the adapter was built from this
        // same list.
        newIntent.putExtra("date", dateList.get(position));
        startActivity(newIntent);
    }
}
