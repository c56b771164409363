/*
 * Lists ranked users in a RecyclerView: it asks LoyaltyPointHelper for the ranking on every resume
 * and replaces the adapter when onRank answers. newInstance stores the given tab index in the
 * arguments under "tab_index", and this class does not read it itself. Both callbacks check
 * isAdded, because an answer can arrive after the fragment is detached.
 */
package com.renvenia.edunguru.fragment.tab;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.RankAdapter;
import com.renvenia.edunguru.helpclasses.LoyaltyPointHelper;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.RankModel;

import java.util.List;

/**
 * The "RANK" tab of the home screen: the users ranked by their loyalty balance, best first, as the admin server
 * sends them. Its argument "tab_index" names the inner tab to open.
 */
public class RankFragment extends Fragment implements VolleyCallback.RankCallback {
    private RecyclerView rankList;

    /**
     * Values put in the arguments survive the fragment being re-created, unlike constructor
     * parameters.
     */
    public static RankFragment newInstance(String tabIndex) {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        args.putString("tab_index", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        rankList = view.findViewById(R.id.rank_recycler);
        // The RecyclerView needs its layout manager set before any adapter can show rows.
        rankList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested in onResume, after onCreateView has set rankList, so the callback finds the
        // view ready.
        LoyaltyPointHelper.getRank(this);
    }

    @Override
    public void onRank(List<RankModel> list) {
        if (isAdded()) {
            // Each answer gets a new adapter, which replaces the previous list entirely.
            rankList.setAdapter(new RankAdapter(getActivity(), list));
        }
    }

    @Override
    public void onError(String error) {
        if (isAdded()) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        }
    }
}
