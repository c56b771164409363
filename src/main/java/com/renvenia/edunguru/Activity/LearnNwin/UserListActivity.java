/*
 * Shows a group-name field over seven user rows and, on confirm, opens ChallengeActivity. onCreate
 * fills list with User 1 to User 7, attaches GroupListAdapter in "user" mode and listens on the
 * confirm image. Confirming needs a non-empty name and a non-empty static users list, which this
 * class only reads; the name itself is not passed on, only a bundle marking the origin.
 */
package com.renvenia.edunguru.Activity.LearnNwin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.GroupListAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends BaseActivity implements View.OnClickListener{

    public EditText nameEdt;
    public ImageView confrmBtn;
    public RecyclerView userList;
    /**
     * Static and never filled or cleared in this class, so whatever it holds persists across
     * visits and decides whether confirming can proceed.
     */
    public static List<String> users = new ArrayList<>();
    public List<String> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        setToolbar("Users");
        list.clear();
        // i runs 1 to 7, giving seven rows.
        for(int i=1; i<8; i++){
            list.add("User "+i);
        }
        initView();
        setRecyclerAdapter();
        initListener();
    }

    private void initListener() {
        confrmBtn.setOnClickListener(this);
    }

    private void initView(){
        nameEdt = findViewById(R.id.name_edt);
        confrmBtn = findViewById(R.id.confrm_group);
        userList = findViewById(R.id.user_list);
        userList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setRecyclerAdapter() {
        // Same adapter as GroupListActivity; "user" selects how it treats these rows.
        GroupListAdapter adapter = new GroupListAdapter(UserListActivity.this, list,"user");
        userList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confrm_group:
                // The name is checked first, so an empty name shows its field error even when no
                // player is present.
                if(TextUtils.isEmpty(nameEdt.getText().toString())){
                    nameEdt.setError("field can not be empty");
                }else if(users.size() == 0){
                    Toast.makeText(this, "Add atleast one player", Toast.LENGTH_SHORT).show();
                }else {
                    // The flags go in a nested Bundle stored under the extra "data", so the
                    // receiver must read that bundle before reading its "from" value.
                    Intent challengeIntent = new Intent(UserListActivity.this, ChallengeActivity.class);
                    Bundle data = new Bundle();
                    data.putString("from","groupList");
                    challengeIntent.putExtra("data", data);
                    startActivity(challengeIntent);
                }
                break;
        }
    }

    @Override
    public void onPermissionDenied() {

    }
}
