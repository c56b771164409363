/*
 * Shows the internal user's loyalty balance and history, fetched again each time the tab resumes,
 * and opens the challenge list from a button. The fragment is the callback for both requests:
 * onResponse serves the points fetch and onGetChallenges the challenge fetch, while onError serves
 * both. onGetChallenges stores the full list statically on LearnNwinActivity and passes only the
 * distinct dates on. Answers can come after the fragment is detached, so the callbacks that touch
 * its views or show a toast check isAdded first.
 */
package com.renvenia.edunguru.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.LearnNwin.AllChallengesActivity;
import com.renvenia.edunguru.Activity.LearnNwin.LearnNwinActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.LoyaltyHistoryAdapter;
import com.renvenia.edunguru.helpclasses.LearnNwinHelper;
import com.renvenia.edunguru.helpclasses.LoyaltyPointHelper;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.LearnNwinModel;
import com.renvenia.edunguru.models.LoyaltyModel;
import com.renvenia.edunguru.utils.SharedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * The "LOYALTY POINTS" tab of the home screen: the internal user's balance and history, and the daily challenges
 * that earn the points.
 */
public class LoyaltyFragment extends Fragment implements VolleyCallback.LoyaltyPoints, VolleyCallback.DailyChallengeCallback {
    private TextView balanceText;
    private RecyclerView historyList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty, container, false);
        balanceText = view.findViewById(R.id.loyalty_balance_txt);
        historyList = view.findViewById(R.id.loyalty_recycler);
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The lambda passes this fragment as the callback, so the answer arrives in
        // onGetChallenges or onError.
        view.findViewById(R.id.daily_challenge_btn).setOnClickListener(v -> LearnNwinHelper.getChallenges(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the tab re-reads the points; the id is taken
        // from the stored internal user info map.
        String userId = new SharedPreference(getActivity()).getInternalUserInfo().get(SharedPreference.INTERNAL_USER_ID);
        LoyaltyPointHelper.getLoyaltyPoints(userId, this);
    }

    @Override
    public void onResponse(LoyaltyModel loyaltyModel, List<LoyaltyModel> list) {
        if (isAdded()) {
            balanceText.setText(loyaltyModel.getBalance());
            historyList.setAdapter(new LoyaltyHistoryAdapter(getActivity(), list));
        }
    }

    /**
     * Keeps the challenges for the daily screens and opens the list of their dates.
     */
    @Override
    public void onGetChallenges(List<LearnNwinModel> list) {
        // Stored before startActivity, so it is in place when AllChallengesActivity opens.
        LearnNwinActivity.allChallengeList = list;
        ArrayList<String> dates = new ArrayList<>();
        for (LearnNwinModel model : list) {
            // Keeps the part before the first whitespace of created_at, i.e. the date of a
            // date-time value; a value with no whitespace is kept whole.
            String date = model.getCreated_at().split("\\s")[0];
            // The contains check drops repeats and keeps the dates in first-seen order.
            if (!dates.contains(date)) {
                dates.add(date);
            }
        }
        // Sent as "datelist"; an empty challenge list still opens the screen, with no dates.
        startActivity(new Intent(getActivity(), AllChallengesActivity.class).putStringArrayListExtra("datelist", dates));
    }

    @Override
    public void onError(String error) {
        if (isAdded()) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        }
    }
}
