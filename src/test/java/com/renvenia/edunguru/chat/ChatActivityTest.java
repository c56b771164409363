/*
 * Exercises the chat flow over FirebaseAuth and FirebaseDatabase. One expert account is created
 * once and kept in a static field for every later test in the JVM. The main test opens chat as a
 * learner from Home's grid and lets ChatMainActivity find the expert and open ChatActivity. It
 * then checks the conversation entries written under both users and the messages stored under
 * conversations/<location>. read does a one-shot database read, idling the main looper so the
 * listener has fired before it returns. send and bubbles drive and read the chat screen.
 */
package com.renvenia.edunguru.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.fragment.tab.HomeFragment;
import com.renvenia.edunguru.utils.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/**
 * Ask the Expert from Home: sign-in to chat, the expert found by ChatMainActivity, and a conversation whose first
 * message both sides find, with the expert's reply and a second message added to it.
 */
public class ChatActivityTest extends AppTestBase {

    /**
     * The expert's password is this address followed by "#2017", as created below.
     */
    private static final String EXPERT = "expert@tutor.example";
    /** The expert's account lives as long as the stand-ins, that is the whole test run. */
    private static String expertUid;

    @Before
    public void signedOut() {
        // Resets Home's static chat sign-in flag and the Firebase user, so each test starts signed
        // out whatever the previous test did.
        HomeFragment.chatLogin = false;
        FirebaseAuth.getInstance().signOut();
        // Only the first test creates the expert. Later ones find expertUid set and reuse the
        // account already in the database.
        if (expertUid == null) {
            // as the expert's own app makes the account
            FirebaseAuth auth = FirebaseAuth.getInstance();
            // The returned task is not awaited, so getCurrentUser on the next line needs the
            // sign-up to have completed by the time this call returns.
            auth.createUserWithEmailAndPassword(EXPERT, EXPERT + "#2017");
            expertUid = auth.getCurrentUser().getUid();
            Map<String, String> credentials = new HashMap<>();
            credentials.put("email", EXPERT);
            credentials.put("name", "Expert Tutor");
            credentials.put("location", "0.0,0.0");
            credentials.put("role", "expert");
            // Written under users/<uid>/credentials, the same path that is read for the learner
            // below.
            FirebaseDatabase.getInstance().getReference().child("users/" + expertUid + "/credentials").setValue(credentials);
            auth.signOut();
        }
    }

    private static Object read(String path) {
        // A one-element array lets the anonymous listener set the result. It stays null if the
        // listener has not run or the path holds nothing.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // A single idle must deliver the listener's call, so the value is set before returning.
        ShadowLooper.idleMainLooper();
        return value[0];
    }

    /** The bubbles shown, each as "me: text" (on the right) or "them: text" (on the left). */
    private static String bubbles(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.chat_view);
        // Waits until every adapter item has a row view, so the loop reads each message. This
        // holds only while all items fit on screen.
        idleUntil(() -> list.getChildCount() == list.getAdapter().getCount());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) list.getChildAt(i);
            // A row counts as mine when its horizontal gravity is RIGHT. For example, RIGHT |
            // CENTER_VERTICAL masked gives RIGHT, while LEFT gives "them".
            boolean mine = (row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
            text.append(mine ? "me: " : "them: ").append(((TextView) row.findViewById(R.id.message)).getText()).append('\n');
        }
        return text.toString();
    }

    private static void send(ChatActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.messageArea)).setText(text);
        chat.findViewById(R.id.sendButton).performClick();
        // Idles so the write and the list update triggered by the click are done before the caller
        // reads.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void learnerAndExpertShareOneConversation() {
        String mail = "asha.chat@mail.example";
        // The learner's user info is stored directly, so Home opens as that learner without a
        // login.
        new SharedPreference(RuntimeEnvironment.getApplication())
                .putUserInfo("7", "Asha", mail, "9876543210", "Pune", "Female", "student", "");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("Source", "welcom");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, start).setup().get();
        // Clicking grid position 2 starts the expert search. The started intent is then built into
        // ChatMainActivity by hand.
        shadowOf((GridView) home.findViewById(R.id.scroll)).performItemClick(2);
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        ChatMainActivity finder = Robolectric.buildActivity(ChatMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The learner's Firebase id as saved in shared preferences. Its credentials must carry the
        // learner's mail.
        String me = new SharedPreference(finder).getObjectId();
        assertEquals(mail, ((Map<?, ?>) read("users/" + me + "/credentials")).get("email"));
        idleUntil(() -> shadowOf(finder).peekNextStartedActivity() != null);
        Intent open = shadowOf(finder).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertEquals("", bubbles(chat));

        // An empty message must write nothing, so no conversations node appears for the learner.
        send(chat, "");
        assertNull(read("users/" + me + "/conversations"));
        send(chat, "How do I use the present perfect?");
        Map<?, ?> entry = (Map<?, ?>) read("users/" + me + "/conversations/" + expertUid);
        String location = (String) entry.get("location");
        // Both users hold the same entry, and so the same location, pointing at one shared
        // conversations node.
        assertEquals(entry, read("users/" + expertUid + "/conversations/" + me));
        Map<?, ?> messages = (Map<?, ?>) read("conversations/" + location);
        assertEquals(1, messages.size());
        Map<?, ?> first = (Map<?, ?>) messages.values().iterator().next();
        assertEquals(me, first.get("fromID"));
        assertEquals(expertUid, first.get("toID"));

        // the expert's app answers in the same conversation
        Map<String, String> reply = new HashMap<>();
        reply.put("message", "Use it for a past action that matters now.");
        reply.put("user", "Asha");
        reply.put("toID", me);
        reply.put("fromID", expertUid);
        FirebaseDatabase.getInstance().getReference().child("conversations/" + location).push().setValue(reply);

        // A fresh ChatActivity from the same intent must load both stored messages, the learner's
        // on the right and the expert's on the left.
        chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertEquals("me: How do I use the present perfect?\nthem: Use it for a past action that matters now.\n",
                bubbles(chat));
        send(chat, "Thank you!");
        // After "Thank you!" an automatic "We will revert back in a while" bubble shows from the
        // other side. Yet the stored count goes only from 2 to 3 (question, reply, thanks), so
        // that bubble is not stored under this conversation's path.
        assertEquals("me: How do I use the present perfect?\nthem: Use it for a past action that matters now.\n"
                + "me: Thank you!\nthem: We will revert back in a while\n", bubbles(chat));
        assertEquals(3, ((Map<?, ?>) read("conversations/" + location)).size());
    }

    @Test
    public void theSearchEndsWhenNoUserHasTheAddress() {
        // Opened straight from chat with an address that no user in the database holds.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatMainActivity.class)
                .putExtra("from", "chat").putExtra("username", "nobody@mail.example");
        ChatMainActivity finder = Robolectric.buildActivity(ChatMainActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        // After one idle the progress dialog must be closed and no chat opened, so a search with
        // no match ends rather than waiting.
        assertFalse(finder.pd.isShowing());
        assertNull(shadowOf(finder).getNextStartedActivity());
    }
}
