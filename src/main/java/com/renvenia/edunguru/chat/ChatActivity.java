/*
 * Runs a one-to-one chat screen backed by the Firebase Realtime Database. Messages sit under
 * conversations/<location>, and each user keeps users/<own id>/conversations/<partner
 * key>/location pointing at that node. onCreate loads the whole conversation once through a
 * two-step read, then sendMessage repeats the location lookup to append a message, or creates a
 * conversation and records its key under both users. Database callbacks add to messageArrayList,
 * which the adapter also reads, so setAdapterToList must run before any callback fires.
 */
package com.renvenia.edunguru.chat;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.ChatAdapter;
import com.renvenia.edunguru.models.ChatMessageModel;
import com.renvenia.edunguru.models.ChatUser;
import com.renvenia.edunguru.models.UserDetail;
import com.renvenia.edunguru.utils.JsonHelper;
import com.renvenia.edunguru.utils.SharedPreference;
import com.firebase.client.Firebase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements View.OnClickListener {

    public ListView chatListView;
    public ImageView sendButton;
    public EditText messageArea;
    public Context mContext;
    public SharedPreference sharePref;
    public ChatAdapter chatAdapter;
    /**
     * The adapter is built over this same list, so adding to it and then notifying is enough to
     * show new messages.
     */
    public List<ChatMessageModel> messageArrayList = new ArrayList<>();
    /**
     * Comes from the "user" extra; it stays null when the activity is started without extras.
     */
    public ChatUser chatUser;

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setToolbar("Ask The Expert");
        Bundle extras = getIntent().getExtras();
            if (extras != null) {
                chatUser = extras.getParcelable("user");
            }
        mContext = this;
        sharePref = new SharedPreference(mContext);
        // initView must come first because the listener and adapter steps use the views it finds,
        // and the adapter must exist before downloadAllMessage's callbacks call it.
        initView();
        initListener();
        setAdapterToList();
        downloadAllMessage();
        initKeyBoardListener();
    }

    /**
     * Detects the soft keyboard by watching the visible window height between layout passes. A
     * drop of more than 150 px, for example 1800 to 1100 because 1800 > 1250, hides overLayout and
     * chatHead, and a rise of more than 150 px shows them again. Smaller changes are ignored.
     */
    private void initKeyBoardListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect windowVisibleDisplayFrame = new Rect();
            private int lastVisibleDecorViewHeight;
            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();
// On the first pass the stored height is still 0, so that pass only records the height.
if (lastVisibleDecorViewHeight != 0) {
    if (lastVisibleDecorViewHeight > visibleDecorViewHeight + 150) {
        overLayout.setVisibility(View.GONE);
        chatHead.setVisibility(View.GONE);
    } else if (lastVisibleDecorViewHeight + 150 < visibleDecorViewHeight) {
        overLayout.setVisibility(View.VISIBLE);
        chatHead.setVisibility(View.VISIBLE);
    }
}
// Stored on every pass, so each comparison is against the latest layout rather than the first one.
lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });
    }
    private void initListener() {
        sendButton.setOnClickListener(this);
    }

    private void initView() {
       messageArea = findViewById(R.id.messageArea);
       sendButton = findViewById(R.id.sendButton);
       chatListView  = findViewById(R.id.chat_view);
    }


    /**
     * Posting delays the selection until the ListView has laid out the new data; the last index is
     * count minus one, which is -1 on an empty list.
     */
    private void scrollMyListViewToBottom() {
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                chatListView.setSelection(chatAdapter.getCount() - 1);
            }
        });
    }

    /**
     * Reads the partner's location entry first, then the conversation it points to. Both are
     * single-value reads, so the list is filled once and later messages from the partner do not
     * arrive while the screen is open.
     */
    private void downloadAllMessage() {
        try {
            final DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            reference.child("users").child(sharePref.getObjectId())
                    .child("conversations").child(UserDetail.chatWithKey)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {

                            if (snapshot.exists()) {
                                try {
                                    String location = ((JSONObject) JsonHelper.toJSON(snapshot
                                            .getValue())).getString("location");
                                    Log.d("snapShot", " Snap : " + JsonHelper.toJSON(snapshot.getValue()));
                                    // Uses location as a child key under conversations, the same
                                    // node that sendMessage writes to.
                                    reference.child("conversations").child(location)
                                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(DataSnapshot snapshot) {
                                                    if (snapshot.exists()) {
                                                        Iterator<DataSnapshot> children = snapshot.getChildren().iterator();
                                                        while (children.hasNext()) {

                                                            // Each child must have fromID, toID and message; if
                                                            // one is missing, a JSONException skips that child
                                                            // and the loop goes on.
                                                            DataSnapshot dataSnapshot = children.next();
                                                            try {
                                                                JSONObject jsonObject = (JSONObject) JsonHelper.toJSON(dataSnapshot.getValue());
                                                                Log.d("ref", " Snap : " + jsonObject);
                                                                String fromID = jsonObject.getString("fromID");
                                                                String toId = jsonObject.getString("toID");
                                                                String message = jsonObject.getString("message");
                                                                ChatMessageModel chatModal = new ChatMessageModel();
                                                                chatModal.setTextMessage(message);
                                                                chatModal.setFromID(fromID);
                                                                chatModal.setToId(toId);
                                                                chatModal.setNumber(0);
                                                                messageArrayList.add(chatModal);
                                                                // The adapter is notified and scrolled once per
                                                                // added message, so the view ends on the newest row.
                                                                chatAdapter.notifyDataSetChanged();
                                                                scrollToBottom();
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }

                                                        }

                                                    }
                                                }

                                                // A cancelled read leaves the list as it is, with no
                                                // message shown.
                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {

                                                }
                                            });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // If the user entry cannot be read, nothing is loaded.
                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToBottom() {
        scrollMyListViewToBottom();
    }

    /**
     * Only the send button is registered with this listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sendButton) {
            sendMessage();
        }
    }

    /**
     * An empty field sends nothing. The text is not trimmed, so a message made only of spaces is
     * still sent.
     */
    private void sendMessage() {
        Firebase.setAndroidContext(this);
        final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        final String messageText = messageArea.getText().toString();
        if (!messageText.equals("")) {
            // fromID, toID and message are the keys downloadAllMessage reads back; "user" holds
            // the partner's name.
            final Map<String, String> messageMap = new HashMap<>();
            messageMap.put("message", messageText);
            messageMap.put("user", UserDetail.chatWith);
            messageMap.put("toID", UserDetail.chatWithKey);
            messageMap.put("fromID", sharePref.getObjectId());
            // The field is cleared before the write happens, so the text survives only in
            // messageText and messageMap. It is put back in the field when the read or write fails.
            messageArea.setText("");
            final DatabaseReference rootRef = firebaseDatabase.getReference();
            // The same path downloadAllMessage reads, so both find the same location value.
            DatabaseReference reference = rootRef.child("users").child(sharePref.getObjectId()).child("conversations").child(UserDetail.chatWithKey);
            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            try {
                                String location = ((JSONObject) JsonHelper.toJSON(snapshot.getValue())).getString("location");
                                Log.d("snapShot", " Snap : " + JsonHelper.toJSON(snapshot.getValue()));
                                DatabaseReference databaseReference = rootRef.child("conversations").child(location);
                                // push gives the message its own new child key. The local list is
                                // updated only after the write succeeds, so a failed send never
                                // appears as sent.
                                databaseReference.push().setValue(messageMap, new DatabaseReference.CompletionListener() {
                                    @Override
                                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                        if (databaseError != null) {
                                            messageArea.setText(messageText);
                                            return;
                                        }
                                        ChatMessageModel chatModal = new ChatMessageModel();
                                        chatModal.setTextMessage(messageText);
                                        chatModal.setFromID(sharePref.getObjectId());
                                        chatModal.setToId(UserDetail.chatWithKey);
                                        chatModal.setNumber(0);
                                        messageArrayList.add(chatModal);
                                        chatAdapter.notifyDataSetChanged();
                                        scrollToBottom();
                                        // When the partner's email equals a fixed address, an
                                        // automatic reply is added to the local list only. It is
                                        // not written to the database, so it does not come back on
                                        // the next load.
                                        if(chatUser.getEmail().equals("expert@tutor.example")) {
                                            ChatMessageModel chatModal1 = new ChatMessageModel();
                                            chatModal1.setTextMessage("We will revert back in a while");
                                            chatModal1.setFromID(UserDetail.chatWithKey);
                                            chatModal1.setToId(sharePref.getObjectId());
                                            chatModal1.setNumber(0);
                                            messageArrayList.add(chatModal1);
                                            chatAdapter.notifyDataSetChanged();
                                            scrollToBottom();
                                        }
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // No location entry exists yet, so push creates a new conversation
                            // key, and the message is pushed as its first child. In this branch
                            // the sent message is not added to messageArrayList.
                            final DatabaseReference conversationRef = firebaseDatabase.getReference().child("conversations").push();
                            conversationRef.push().setValue(messageMap, new DatabaseReference.CompletionListener() {
                                @Override
                                public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                    if (databaseError != null) {
                                        messageArea.setText(messageText);
                                        return;
                                    }
                                    final Map<String, Object> map = new HashMap<>();
                                    // The key of the new conversation, the parent of the message
                                    // written above, is stored as "location" under both users, so
                                    // each side finds the same node from its own entry.
                                    map.put("location",conversationRef.getKey());
                                    // updateChildren merges only the location key, so other fields
                                    // under each user's entry stay as they are.
                                    rootRef.child("users").child(sharePref.getObjectId())
                                            .child("conversations").child(UserDetail.chatWithKey)
                                            .updateChildren(map);
                                    rootRef.child("users").child(UserDetail.chatWithKey)
                                            .child("conversations").child(sharePref.getObjectId())
                                            .updateChildren(map);
                                }
                            });
                        }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // The field was already cleared, so the text is put back when the lookup is
                    // cancelled.
                    messageArea.setText(messageText);
                }
            });

        }
    }

    private void setAdapterToList() {
        chatAdapter = new ChatAdapter(mContext, messageArrayList);
        chatListView.setAdapter(chatAdapter);
        // Zero height and a null divider together remove the separator line between chat rows.
        chatListView.setDividerHeight(0);
        chatListView.setDivider(null);
    }
}
