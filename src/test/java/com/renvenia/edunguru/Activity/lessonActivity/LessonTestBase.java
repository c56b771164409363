package com.renvenia.edunguru.Activity.lessonActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.Activity.welcom.WelcomeActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.server.Store;
import com.renvenia.edunguru.service.TextToSpeechImpl;
import com.renvenia.edunguru.task.InsertDatatask;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.SharedPreference;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Common ground of the lesson tests: the course tables filled by the app's InsertDatatask, the storage and
 * microphone permissions granted as the user would, and a paid account whose flags the app stores through
 * WelcomeActivity's login re-check.
 */
public abstract class LessonTestBase extends AppTestBase {
    /** The app's one raw audio resource as MediaPlayer.create opens it. */
    protected static final String BUNDLED_AUDIO = "android.resource://com.renvenia.edunguru/" + R.raw.wc_to_edn;
    protected Application app;
    protected DatabaseHelper db;

    @Before
    public void seedCourse() {
        app = RuntimeEnvironment.getApplication();
        DatabaseHelper.mInstance = null;
        TextToSpeechImpl.singleton = null;
        ShadowTextToSpeech.reset();
        ShadowSpeechRecognizer.reset();
        db = DatabaseHelper.getInstance(app);
        new InsertDatatask(app, null, null).doInBackground();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Creates a portal account, marks it paid in the server's store and lets WelcomeActivity's re-check of the
     * stored login write the purchase flags, as after a login on this device.
     */
    protected void loginPaid(int abPurchased, int bgPurchased) {
        Store.Account account = server.store.createAccount("Asha", "Rao", "asha@mail.example", "9876500001",
                "secret1", "", "Pune", "female");
        account.abPurchased = abPurchased;
        account.bgPurchased = bgPurchased;
        SharedPreference pref = new SharedPreference(app);
        pref.putUserInfo(String.valueOf(account.id), "Asha", account.email, account.telephone, "Pune", "female",
                "2", "");
        pref.putPassword("secret1");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleUntil(() -> welcome.isFinishing());
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
    }
}
