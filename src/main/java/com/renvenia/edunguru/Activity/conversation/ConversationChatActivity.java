/*
 * Lists practice-conversation lessons. onCreate builds the view with an adapter bound to
 * chatHeaderList, shows a progress dialog, then asks BookSlotHelper.getAllQue for all lesson tags.
 * The success callback copies the matching lessons into that list and refreshes the adapter. Both
 * the success and the error callback close the dialog. initViews must run before the request so
 * that the adapter exists when results arrive.
 */
package com.renvenia.edunguru.Activity.conversation;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.ConversationAdapter;
import com.renvenia.edunguru.helpclasses.BookSlotHelper;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.LessonTagModel;
import com.renvenia.edunguru.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ConversationChatActivity extends BaseActivity {

    public ConversationAdapter conversationAdapter;
    public ProgressDialog pDialog;
    /**
     * Starts empty, so the screen shows no rows until the request answers; only the success
     * callback adds to it.
     */
    public List<LessonTagModel> chatHeaderList = new ArrayList<>();

    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.conversation_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given this field's list object, which the callback later fills, so the
        // list is not replaced anywhere here.
        conversationAdapter = new ConversationAdapter(this, chatHeaderList);
        recyclerView.setAdapter(conversationAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_chat);
        setToolbar("Practice Conversations");
        initViews();

        pDialog = DialogUtils.showProgressDialog(this, getResources().getString(R.string.please_wait));
        BookSlotHelper.getAllQue(new VolleyCallback.GetAllLessonTag() {
            @Override
            public void onSuccess(List<LessonTagModel> chatHeaderList) {

                for (LessonTagModel chatHeaderModel : chatHeaderList) {
                    // only lessons of category 6 are listed here
                    if (chatHeaderModel.getCategory_id().equalsIgnoreCase("6")) {
                        ConversationChatActivity.this.chatHeaderList.add(chatHeaderModel);
                        // Called once for each match, so with no matches the adapter is never
                        // notified and stays empty.
                        conversationAdapter.notifyDataSetChanged();
                    }
                }
                // Closed after the loop, also when no lesson is of category 6.
                DialogUtils.dismissDialog(pDialog, ConversationChatActivity.this);
            }

            @Override
            public void onError() {
                // On failure the list stays empty and only the dialog is closed.
                DialogUtils.dismissDialog(pDialog, ConversationChatActivity.this);
            }
        });
    }

    @Override
    public void onPermissionDenied() {
    }
}
