/*
 * Finds a chat partner and opens the chat screen for them. getUserList reads the whole users node
 * from Firebase once and turns each child into a ChatUser from its credentials name, email and
 * location. It skips the signed-in user by comparing child keys with the object id kept in
 * SharedPreference. The from extra picks the search: "home" looks for a fixed expert email, and
 * any other value looks for the email passed as the username extra. On a match the partner's name
 * and key go into UserDetail's static fields, ChatActivity starts with the ChatUser as its "user"
 * parcel, and this screen finishes.
 */
package com.renvenia.edunguru.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.models.ChatUser;
import com.renvenia.edunguru.models.UserDetail;
import com.renvenia.edunguru.utils.JsonHelper;
import com.renvenia.edunguru.utils.SharedPreference;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class ChatMainActivity extends AppCompatActivity {
    /**
     * Source of the signed-in user's object id, which getUserList uses to leave that user out of
     * the list.
     */
    public SharedPreference sharePref;
    public Context mContext;
    /**
     * Progress dialog shown from onCreate until the Firebase read ends in a match, a finished
     * search or a cancellation.
     */
    public ProgressDialog pd;
    /**
     * Intent extras: from selects which partner to look for, and username is the email matched
     * when from is not "home".
     */
    public String username,from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_main);
        setToolbar("Ask The Expert");
        sharePref = new SharedPreference(this);
        mContext = this;

        pd = new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.please_wait));
        // The dialog cannot be dismissed with back. It stays up until getUserList has read the
        // users and looked for the partner.
        pd.setCancelable(false);
        pd.show();
        // The query starts before username and from are read. This works because the Firebase
        // listener is called back on the main thread, so the callback runs only after onCreate has
        // returned and both fields are set.
        getUserList();
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        // from must not be null, because the callback calls equals on it to choose a branch.
        from = intent.getStringExtra("from");

    }

    public void setToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleText = toolbar.findViewById(R.id.title_txt);
        titleText.setText(title);
        setSupportActionBar(toolbar);
        // The title is shown in the custom title_txt view and also set as the action bar title.
        // requireNonNull throws at once if no action bar was set.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The shared main_menu is reused with its help and sync items hidden, which leaves the
        // home action handled below.
        menu.findItem(R.id.action_help).setVisible(false);
        menu.findItem(R.id.action_sync).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home){
            Intent intent = new Intent(mContext, HomePageActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing HomePageActivity in the task and
            // closes the activities above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void getUserList() {
        // Filled by the callback. It is final so the anonymous listener can add to it.
        final List<ChatUser> chatUsers = new ArrayList<>();

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        // addListenerForSingleValueEvent delivers one snapshot of the users node and then
        // detaches, so later changes to users do not rerun this search.
        databaseReference.child("users").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot datasnapshot) {
                int totalUsers = (int) datasnapshot.getChildrenCount();
                // With no children the search is skipped, and only the dialog is dismissed at the
                // end.
                if (totalUsers > 0) {
                    Iterator<DataSnapshot> children = datasnapshot.getChildren().iterator();

                    while (children.hasNext()) {

                        DataSnapshot dataSnapshot = children.next();
                        try {
                            String key = dataSnapshot.getKey();

                            // The cast assumes each user record converts to a JSON object. A
                            // record that does not, or that lacks credentials or any of name,
                            // email and location, throws and is caught below, so that user is left
                            // out and the loop goes on.
                            JSONObject jObj = (JSONObject) JsonHelper.toJSON(dataSnapshot.getValue());
                            Log.d("ToJson", "ToJSON :" + jObj);

                            JSONObject jCredential = jObj.getJSONObject("credentials");
                            String name = jCredential.getString("name");
                            String email = jCredential.getString("email");
                            String location = jCredential.getString("location");

                            Log.d("DATA", "User DATA :" + key + " : " + name + " : " + email + " : ");
                            // Child keys are compared with the stored object id, so the signed-in
                            // user never appears as a partner.
                            if(!key.equals(getSharePref(ChatMainActivity.this).getObjectId())) {
                                chatUsers.add(new ChatUser(email, name, key, location));
                            }
                        } catch(NullPointerException e){
                            Log.d("ToJsonError", "ToJSON :" + e.getMessage());
                            e.printStackTrace();
                        }catch (Exception e) {
                            Log.d("ToJsonError", "ToJSON :" + e.getMessage());
                        }

                    }

                    for (int i = 0; i < totalUsers; i++) {
                        datasnapshot.child("users").exists();
                    }

                    // Only "home" takes the expert search. Every other from value matches users by
                    // the username extra, compared with the email exactly and case-sensitively.
                    if (from.equals("home")) {
                        for (ChatUser h : chatUsers) {
                            Log.d("Mail ","mail : "+h.getEmail());
                            if (h.getEmail().equals("expert@tutor.example")) {
                                UserDetail.chatWith = h.getName();
                                UserDetail.chatWithKey = h.getKey();
                                // The dialog is dismissed here on a match, and after the search otherwise.
                                pd.dismiss();
                                Intent intent = new Intent(mContext, ChatActivity.class);
                                Bundle b = new Bundle();
                                b.putParcelable("user", h);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else {
                        for (ChatUser n : chatUsers) {
                            if (n.getEmail().equals(username)) {
                                // Only this branch cleans the name stored in UserDetail; the
                                // parcel passed to ChatActivity still carries the unchanged name.
                                UserDetail.chatWith = removeSpecialChars(n.getName());
                                UserDetail.chatWithKey = n.getKey();
                                pd.dismiss();
                                Intent intent = new Intent(mContext, ChatActivity.class);
                                Bundle b = new Bundle();
                                b.putParcelable("user", n);
                                intent.putExtras(b);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }
                // No user matched: the screen is not left blocked.
                pd.dismiss();
            }

            @Override
            public void onCancelled(DatabaseError databaseerror) {
                // On a failed or refused read no partner is chosen and the dialog is dismissed,
                // which leaves the user on this screen.
                Log.d("Database Error", " Error : " + databaseerror.getMessage());
                pd.dismiss();
            }
        });

    }

    /**
     * Static accessors return fields of the given instance; getUserList's callback reads sharePref
     * through this one.
     */
    public static SharedPreference getSharePref(ChatMainActivity chatMainActivity) {
        return chatMainActivity.sharePref;
    }

    /**
     * Replaces each '.', '#' and ']' with a space, so "a.b#c]" becomes "a b c " and other
     * characters stay as they are.
     */
    public String removeSpecialChars(String s) {
        String w = s.replace(".", " ");
        String x = w.replace("#", " ");
        return x.replace("]", " ");
    }

    public static String getFrom(ChatMainActivity chatMainActivity) {
        return chatMainActivity.from;
    }

    public static ProgressDialog getPd(ChatMainActivity chatMainActivity) {
        return chatMainActivity.pd;
    }

    public static Context getHostContext(ChatMainActivity chatMainActivity) {
        return chatMainActivity.mContext;
    }

    public static String getUsername(ChatMainActivity chatMainActivity) {
        return chatMainActivity.username;
    }
}
