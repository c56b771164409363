/*
 * Builds the list of course levels the user may open from purchase data in shared preferences, and
 * shows it in a vertical list through LevelAdapter. With no stored purchase id the list stays
 * empty. With the multi-course flag set, both levels are listed; otherwise one level is chosen by
 * the purchase id.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.LevelAdapter;
import com.renvenia.edunguru.models.MenuModel;
import com.renvenia.edunguru.utils.SharedPreference;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectorActivity extends BaseActivity {
    /**
     * levelName and levelImg are parallel arrays: index i in each describes the same level, so
     * they must keep the same length and order.
     */
    public String[] levelName = {"Absolute Beginner", "Beginner"};
    public int[] levelImg = {R.drawable.beginner, R.drawable.intermediate};
    public List<MenuModel> levelList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_selector);
        setToolbar("My Course");

        RecyclerView levelRecycler = findViewById(R.id.level_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        levelRecycler.setLayoutManager(layoutManager);
        SharedPreference mPref = new SharedPreference(this);
        String prodId = mPref.getPurchaseId();
        if (!TextUtils.isEmpty(prodId)) {
            boolean isMultiCourseAvailable = mPref.getMultiCourseAvailable();
            if (isMultiCourseAvailable) {
                for (int i = 0; i < levelName.length; i++) {
                    MenuModel model = new MenuModel();
                    model.setMenuName(levelName[i]);
                    model.setMenuImg(levelImg[i]);
                    levelList.add(model);
                }
            } else {
                MenuModel model;
                // Only these two purchase ids map to the first level, and any other id gets the
                // second.
                if ("524".equalsIgnoreCase(prodId) || "6431".equalsIgnoreCase(prodId)) {
                    model = new MenuModel();
                    model.setMenuName(levelName[0]);
                    model.setMenuImg(levelImg[0]);
                } else {
                    model = new MenuModel();
                    model.setMenuName(levelName[1]);
                    model.setMenuImg(levelImg[1]);
                }
                levelList.add(model);
            }
        }
        // The adapter receives the list after it is filled, and an empty list shows no rows.
        LevelAdapter levelAdapter = new LevelAdapter(this, levelList);
        levelRecycler.setAdapter(levelAdapter);
    }

    @Override
    public void onPermissionDenied() {

    }
}
