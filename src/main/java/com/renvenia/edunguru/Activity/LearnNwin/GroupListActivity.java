/*
 * Lists groups and opens UserListActivity when the new-group card is tapped. onCreate refills the
 * static list with four labels, Group 1 to Group 4, then finds the views, attaches the adapter in
 * "group" mode and registers the click listener; initView must come before the other two because
 * both use the views it finds.
 */
package com.renvenia.edunguru.Activity.LearnNwin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.GroupListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity implements View.OnClickListener {
    public CardView newGroupCard;
    public RecyclerView groupList;
    /**
     * Static, so it outlives each activity instance; the clear in onCreate keeps rows from piling
     * up, since without it a second visit would show eight rows instead of four.
     */
    public static List<String> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        setToolbar("Groups");
        list.clear();
        // i runs 1 to 4, giving labels Group 1 through Group 4.
        for(int i=1; i<5; i++){
            list.add("Group "+i);
        }
        initView();
        setRecyclerAdapter();
        initListener();
    }

    private void initListener() {
        newGroupCard.setOnClickListener(this);
    }

    private void initView(){
        newGroupCard = findViewById(R.id.create_group_card);
        groupList = findViewById(R.id.group_list);
        groupList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setRecyclerAdapter() {
        // The same adapter class serves UserListActivity with "user"; the third argument tells it
        // which list it is showing.
        GroupListAdapter adapter = new GroupListAdapter(GroupListActivity.this, list,"group");
        groupList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.create_group_card:
                startActivity(new Intent(GroupListActivity.this, UserListActivity.class));
                break;
        }
    }

    @Override
    public void onPermissionDenied() {

    }
}
