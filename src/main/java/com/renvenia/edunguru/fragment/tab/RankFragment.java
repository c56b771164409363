package com.renvenia.edunguru.fragment.tab;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvenia.edunguru.R;

/**
 * The "RANK" tab of the home screen; its argument "tab_index" names the inner tab to open.
 */
public class RankFragment extends Fragment {

    public static RankFragment newInstance(String tabIndex) {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        args.putString("tab_index", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }
}
