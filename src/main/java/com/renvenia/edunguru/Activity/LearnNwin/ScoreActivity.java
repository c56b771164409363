/*
 * Shows three section scores passed in the launching intent, plus their average, on arc gauges,
 * and awards loyalty points once per lesson date when the average exceeds 50. onCreate reads the
 * user id and extras and derives date from lessonDate; initView must precede setScore, which uses
 * the gauges. checkLoyaltyPoints fetches the user's past loyalty entries, collects each one's date
 * into dateslist, and calls addLoyaltyPoints only when date is not among them; the add result is
 * only logged through onAdd or onError.
 */
package com.renvenia.edunguru.Activity.LearnNwin;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.LoyaltyPointHelper;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.LoyaltyModel;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.ToastUtils;
import com.github.lzyzsd.circleprogress.ArcProgress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScoreActivity extends BaseActivity implements VolleyCallback.addLoyaltyCallback {

    public ArcProgress storyProgress, poemProgress, litProgress, totalProgress;
    public String earnPoints, lessonDate, date, userId;
    public int storyScore, poemScore, litScore;
    public Context mContext;
    public Calendar myCalender = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        setToolbar("Edunguru");
        mContext = this;
        SharedPreference sharedPreference = new SharedPreference(mContext);
        userId = sharedPreference.getInternalUserInfo().get(SharedPreference.INTERNAL_USER_ID);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            storyScore = bundle.getInt("Story");
            poemScore = bundle.getInt("Poem");
            litScore = bundle.getInt("Lit");
            earnPoints = bundle.getString("points");
            lessonDate = bundle.getString("date");
        }
        // Keeps the text before the first whitespace, so a value with a date part, a space and a
        // time part yields just the date part; without extras, date is empty.
        date = lessonDate != null ? lessonDate.split("\\s")[0] : "";
        initView();
        setScore();
    }

    /**
     * The details text ends with ":" followed by lessonDate, which is the form checkLoyaltyPoints
     * splits on when it later looks for dates already rewarded.
     */
    private void addLoyaltyPoints() {
        LoyaltyModel model = new LoyaltyModel();
        model.setEarningType("Daily Challenge");
        model.setEarned(earnPoints);
        model.setUserId(userId);
        model.setDetails("earned in Daily challenge of : " + lessonDate);
        // myCalender was captured when the activity was constructed, so createdAt records that
        // moment rather than the moment of this call.
        model.setCreatedAt(myCalender.getTime().toString());
        LoyaltyPointHelper.addLoyaltyPoints(model, this);
    }

    /**
     * The add happens only inside this response, so points are requested only after the history
     * has loaded; on error nothing is added.
     */
    private void checkLoyaltyPoints() {
        LoyaltyPointHelper.getLoyaltyPoints(userId, new VolleyCallback.LoyaltyPoints() {
            @Override
            public void onResponse(LoyaltyModel model, List<LoyaltyModel> dataList) {
                for (LoyaltyModel dailyModel : dataList) {
                    String details = dailyModel.getDetails().trim();
                    // The lesson date follows the ":" in the details text; otherwise fall back to the creation date
                    if (details.contains(":")) {
                        // For details like "earned in Daily challenge of : X Y", parts[1] is " X
                        // Y", and trimming then splitting on whitespace leaves "X" as the rewarded
                        // date.
                        String[] parts = details.split("\\:");
                        if (parts.length > 1) {
                            parts = parts[1].trim().split("\\s");
                            dateslist.add(parts[0]);
                        }
                    } else {
                        // Entries whose details have no ":" contribute the first
                        // whitespace-separated word of their creation time instead.
                        String[] createdAtParts = dailyModel.getCreatedAt().split("\\s");
                        dateslist.add(createdAtParts[0]);
                    }
                }
                if (dateslist.contains(date)) {
                    ToastUtils.showToast(mContext, "You already earned points for this lesson");
                } else {
                    addLoyaltyPoints();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(mContext, error);
            }
        });
    }

    /**
     * Dates already rewarded, filled by checkLoyaltyPoints.
     */
    public List<String> dateslist = new ArrayList<>();

    private void initView() {
        storyProgress = findViewById(R.id.story_progress);
        poemProgress = findViewById(R.id.poem_progress);
        litProgress = findViewById(R.id.lit_progress);
        totalProgress = findViewById(R.id.total_progress);
    }

    private void setScore() {
        storyProgress.setProgress(storyScore);
        poemProgress.setProgress(poemScore);
        litProgress.setProgress(litScore);
        // Integer division truncates: scores 70, 80 and 91 sum to 241, giving 80. Scores 50, 50
        // and 52 give 50, which does not pass the strict check below.
        int totalScore = (storyScore + poemScore + litScore) / 3;
        totalProgress.setProgress(totalScore);
        if (totalScore > 50) {
            checkLoyaltyPoints();
        }
    }

    @Override
    public void onAdd(LoyaltyModel model) {
        Log.d("ADDLoyalty", model.getUserId() + " ," + model.getBalance() +
                " ," + model.getEarned() + " ," + model.getSpends());
    }

    @Override
    public void onError(String error) {
        Log.d("ADDLoyalty", "Error : " + error);
    }

    @Override
    public void onPermissionDenied() {

    }
}
