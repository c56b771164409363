/*
 * Robolectric tests for the home screen, run against the BackendServer the base class provides.
 * loginToHome creates an account and walks it through login and welcome into Home, then waits
 * until Home records a sync date. next waits for and takes the activity a screen starts. sync
 * posts straight to the server's sync endpoint, either to act as another device or to read back
 * what the server holds. The DatabaseHelper singleton is cleared before each test, so every test
 * gets a new helper. Tests cover course seeding, a database upgraded from version 1, tabs, grid
 * and purchase gates, date-based sync merging, and opening Home without a Source or from help.
 */
package com.renvenia.edunguru.Activity.welcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvenia.edunguru.Activity.BookSlot.BookStudentSlotActivity;
import com.renvenia.edunguru.Activity.SettingsActivity;
import com.renvenia.edunguru.Activity.authentication.LoginActivity;
import com.renvenia.edunguru.Activity.authentication.PurchaseCourseActivity;
import com.renvenia.edunguru.Activity.lessonActivity.LevelSelectorActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.adapter.DailyChallengeMenuAdapter;
import com.renvenia.edunguru.fragment.tab.HomeFragment;
import com.renvenia.edunguru.models.LessonModel;
import com.renvenia.edunguru.models.QuestionModel;
import com.renvenia.edunguru.models.WordsModel;
import com.renvenia.edunguru.server.BackendServer;
import com.renvenia.edunguru.utils.BegginerData;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.QueData;
import com.renvenia.edunguru.utils.Utils;
import com.renvenia.edunguru.views.ImageSliderBannerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * The home screen: reached after a login, it seeds the course tables and syncs; its tabs, grid, banner and gates;
 * and its opening without a Source or from help on a given tab.
 */
public class HomePageActivityTest extends AppTestBase {

    @Before
    public void freshDatabase() {
        // The helper instance is static and would otherwise carry one test's database into the
        // next.
        DatabaseHelper.mInstance = null;
    }

    /** Logs the account in through LoginActivity and WelcomeActivity and opens Home as they start it. */
    public static HomePageActivity loginToHome(BackendServer server, String email) {
        // The account is created with the same password that is typed into the login form below.
        server.store.createAccount("Asha", "Rao", email, "9000000001", "secret1", "", "Pune", "female");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_mail)).setText(email);
        ((EditText) login.findViewById(R.id.input_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        // next(login) gives the intent that starts the welcome screen, and next on that screen
        // gives the intent that starts Home.
        Intent home = next(Robolectric.buildActivity(WelcomeActivity.class, next(login)).setup().get());
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
        // The last sync date stays empty until the sync that runs after login has finished.
        idleUntil(() -> !activity.preference.getLastSyncDate().isEmpty());
        return activity;
    }

    public static Intent next(Activity activity) {
        // Peeking waits without taking the intent; get then takes it, so a later call sees the
        // next started activity.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Posts a sync (JSON written with single quotes); with no rows and no date it answers every row the server keeps.
     */
    public static JsonObject sync(BackendServer server, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/v1/se-api/sync").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // Every single quote becomes a double quote, so values in the body must not contain
            // either quote character.
            out.write(body.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException if the server answers with an error status, which
        // fails the calling test.
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Asserts that the tab is coloured as selected and every other tab as unselected. */
    static void assertSelected(HomePageActivity home, int tab) {
        // There are four tabs; the selected one has the background colour and the others are
        // white.
        for (int i = 0; i < 4; i++) {
            TextView title = home.mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.title);
            assertEquals(ContextCompat.getColor(home, i == tab ? R.color.background : R.color.white),
                    title.getCurrentTextColor());
        }
    }

    static String started(Activity activity) {
        // Takes the next started activity and fails with a NullPointerException if nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginSeedsTheCourseAndSyncsItsOpenLessons() throws Exception {
        HomePageActivity home = loginToHome(server, "asha@example.com");
        // The toast text must match exactly, including its two trailing spaces.
        assertEquals("Data sync successfully.  ", ShadowToast.getTextOfLatestToast());
        DatabaseHelper db = DatabaseHelper.getInstance(home);
        // Both levels are seeded with five lessons each, with only the first lesson open.
        for (String type : new String[]{"AB", "BG"}) {
            List<LessonModel> lessons = db.getAllLessons(type);
            assertEquals(5, lessons.size());
            assertEquals("Lesson 2", lessons.get(1).getEnglishText());
            assertEquals("true", lessons.get(0).getLessonBoolean());
            assertEquals("false", lessons.get(1).getLessonBoolean());
            WordsModel word = db.getAllLessonWords("2", type).get(0);
            // The word row for lesson 2 has the lesson number "2_1" and a voice-over value of "0".
            assertEquals("2_1 0", word.getWordLessonNo() + " " + word.getVoString());
            List<QuestionModel> questions = db.getAllQuestions("2", type);
            assertEquals(3, questions.size());
            assertEquals(QueData.questionEnglishList[3], questions.get(0).getQtnEnglishText());
        }
        // The login's sync sent the two open lessons.
        String all = "{'user_id':'" + server.store.account("asha@example.com").id + "','last_sync_date':''";
        // An empty last_sync_date and no rows returns everything the server holds: lesson 1 open
        // at AB and at BG, so two rows.
        assertEquals(2, sync(server, all + "}").getAsJsonArray("latestLessons").size());

        // The tables are seeded only while empty: progress survives the next opening.
        db.unlockLesson("2", "AB", "2020-01-01 00:00:00");
        Robolectric.buildActivity(HomePageActivity.class, new Intent().putExtra("Source", "welcom")).setup();
        // No progress dialog appears because the tables are no longer empty, so seeding is skipped
        // and lesson 2 stays open.
        assertFalse(DialogUtils.progressDialog.isShowing());
        assertEquals("true", db.getAllLessons("AB").get(1).getLessonBoolean());
    }

    @Test
    public void aDatabaseUpgradedFromVersion1ReadsAndSyncsItsColumnsByName() throws Exception {
        // Version 1 had no type column; the upgrade appends it after lock, voice-over and answer.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(DatabaseHelper.DATABASE_NAME), null);
        // These version-1 tables have no type column, so the upgrade must add one before the
        // course data is seeded.
        v1.execSQL("CREATE TABLE lesson(id_lesson INTEGER PRIMARY KEY AUTOINCREMENT,lesson_no TEXT,english_text TEXT,"
                + "hindi_text TEXT,lock TEXT)");
        v1.execSQL("CREATE TABLE words(id_words INTEGER PRIMARY KEY AUTOINCREMENT,words_lesson_no TEXT,"
                + "words_english_text TEXT,words_hindi_text TEXT,words_vo TEXT)");
        v1.execSQL("CREATE TABLE questions(id_questions INTEGER PRIMARY KEY AUTOINCREMENT,question_lesson_no TEXT,"
                + "question_english_text TEXT,question_hindi_text TEXT,answer_text TEXT)");
        v1.execSQL("CREATE TABLE allresults(id_result INTEGER PRIMARY KEY AUTOINCREMENT,correct INTEGER,wrong INTEGER,"
                + "outof INTEGER,feedback TEXT,lessons TEXT)");
        // Marking the file as version 1 makes the helper run its upgrade when the login opens the
        // database.
        v1.setVersion(1);
        v1.close();

        HomePageActivity home = loginToHome(server, "asha@example.com");
        DatabaseHelper db = DatabaseHelper.getInstance(home);
        LessonModel lesson = db.getAllLessons("BG").get(0);
        // After the upgrade the BG rows read back with their type and lock in the right fields,
        // which shows the code reads columns by name and not by position.
        assertEquals("BG true", lesson.getLearningType() + " " + lesson.getLessonBoolean());
        WordsModel word = db.getAllLessonWords("2", "BG").get(0);
        assertEquals("BG 0", word.getLearningType() + " " + word.getVoString());
        QuestionModel question = db.getAllQuestions("2", "BG").get(0);
        assertEquals("BG " + BegginerData.beginnerEngAnsList[3], question.getLearningType() + " " + question.getQtnAnswer());

        // Dates have one-second resolution; waiting just over a second makes now later than the
        // stamp of the login sync.
        Thread.sleep(1100);
        String now = Utils.getUTCDate();
        db.unlockLesson("2", "BG", now);
        shadowOf(home).clickMenuItem(R.id.action_sync);
        // The menu sync is finished once the stored sync date has reached now.
        idleUntil(() -> home.preference.getLastSyncDate().compareTo(now) >= 0);
        String all = "{'user_id':'" + server.store.account("asha@example.com").id + "','last_sync_date':''}";
        // The server now holds BG lesson 2 as open, so the unlock made on the upgraded database
        // was sent up.
        assertTrue(sync(server, all).get("latestLessons").toString()
                .contains("{\"lesson_no\":\"2\",\"type\":\"BG\",\"lock\":\"true\""));
    }

    @Test
    public void homeShowsTabsGridAndBannerAndKeepsItsGates() {
        Context app = RuntimeEnvironment.getApplication();
        // With location permission granted and a last known GPS fix, Home stores the fix's
        // latitude and longitude in its preferences.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.52);
        location.setLongitude(73.85);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        HomePageActivity home = loginToHome(server, "asha@example.com");
        assertEquals("18.52,73.85", home.preference.getGeoLat() + "," + home.preference.getGeoLang());
        String[] titles = {"HOME", "LOYALTY POINTS", "RANK", "CUSTOMER CALL"};
        for (int i = 0; i < 4; i++) {
            TextView title = home.mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.title);
            assertEquals(titles[i], title.getText().toString());
        }
        assertSelected(home, 0);
        home.mTabLayout.getTabAt(2).select();
        assertSelected(home, 2);
        home.mTabLayout.getTabAt(0).select();

        // The first fragment in Home's manager is the HomeFragment shown on the HOME tab.
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment.sliderLayout.getCurrentSlider() instanceof ImageSliderBannerView);
        GridView grid = fragment.menuGrid;
        assertTrue(grid.getAdapter() instanceof DailyChallengeMenuAdapter);
        // An unpaid account is a free-trial user: a sixth tile, and no course or slot.
        assertEquals(6, grid.getAdapter().getCount());
        // Tiles 0 and 3 are gated for an unpaid account: each shows a purchase prompt, which the
        // positive button dismisses.
        for (int tile : new int[]{0, 3}) {
            grid.performItemClick(null, tile, tile);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Please purchase the product"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        grid.performItemClick(null, 4, 4);
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());

        fragment.btnPurchase.performClick();
        // The purchase screen is started for a result, and that same request is used to feed the
        // result back below.
        Intent purchase = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseCourseActivity.class.getName(), purchase.getComponent().getClassName());
        // The server marks the account as having bought AB before the result arrives, so the sync
        // that follows sees the purchase.
        server.store.account("asha@example.com").abPurchased = 1;
        // Clearing the toasts makes the wait below see only the toast from this new sync.
        ShadowToast.reset();
        shadowOf(home).receiveResult(purchase, Activity.RESULT_OK, new Intent().putExtra("isPaymentDone", true));
        idleUntil(() -> "Data sync successfully.  ".equals(ShadowToast.getTextOfLatestToast()));
        // the Free Trial tile is gone
        assertEquals(5, grid.getAdapter().getCount());
        // With the purchase in place, tile 0 opens the level selector and tile 3 opens slot
        // booking.
        grid.performItemClick(null, 0, 0);
        assertEquals(LevelSelectorActivity.class.getName(), started(home));
        grid.performItemClick(null, 3, 3);
        assertEquals(BookStudentSlotActivity.class.getName(), started(home));
    }

    @Test
    public void menuSyncMergesByDateAndASecondSyncHasNothingNew() throws Exception {
        HomePageActivity home = loginToHome(server, "asha@example.com");
        String all = "{'user_id':'" + server.store.account("asha@example.com").id + "','last_sync_date':''";
        DatabaseHelper db = DatabaseHelper.getInstance(home);
        Thread.sleep(1100);
        String now = Utils.getUTCDate();
        // Progress on this device since the last sync, beside a result it had synced long ago.
        db.unlockLesson("2", "AB", now);
        // A local result for lesson 4 with 9 correct, dated now, so it is newer than the last sync
        // and must be sent.
        db.insertResult(9, 1, 10, "4", "1,2", "0", "AB", now);
        // A local result for lesson 1 dated 2020, older than the one the other device sends.
        db.insertResult(5, 5, 10, "1", "1", "0", "AB", "2020-01-01 00:00:00");
        // Another device has since opened lesson 3 and sent newer results of lessons 2 and 1.
        String result = "{'type':'AB','wrong':'1','unanswered':'0','total':'10','updated_date':'" + now + "',";
        // Acting as another device, this opens lesson 3 and sends results for lesson 2 (7 correct)
        // and lesson 1 (6 correct), all dated now.
        sync(server, all + ",'lessons':[{'lesson_no':'3','type':'AB','lock':'true','updated_date':'" + now + "'}],"
                + "'results':[" + result + "'lesson_no':'2','correct':'7'}," + result + "'lesson_no':'1','correct':'6'}]}");

        shadowOf(home).clickMenuItem(R.id.action_sync);
        idleUntil(() -> home.preference.getLastSyncDate().compareTo(now) >= 0);
        // Index 2 is lesson 3, now open on this device as well.
        assertEquals("true", db.getAllLessons("AB").get(2).getLessonBoolean());
        assertEquals(7, db.getResult("2", "AB").getCorrectAns());
        // The lesson 2 result came from the server with no correct question numbers, so that field
        // is empty.
        assertEquals("", db.getResult("2", "AB").getCorrectQueNO());
        // The server's lesson 1 result, dated now, replaced the local one from 2020: 6 correct
        // instead of 5.
        assertEquals(6, db.getResult("1", "AB").getCorrectAns());
        assertEquals(9, db.getResult("4", "AB").getCorrectAns());
        JsonObject kept = sync(server, all + "}");
        // Four open lessons: AB lessons 1, 2 and 3, and BG lesson 1.
        assertEquals(4, kept.getAsJsonArray("latestLessons").size());
        // The local lesson 4 result reached the server unchanged.
        assertTrue(kept.get("latestResults").toString().contains("\"lesson_no\":\"4\",\"type\":\"AB\",\"correct\":\"9\""));

        // Nothing changed since: the next sync sends and merges nothing.
        ShadowToast.reset();
        shadowOf(home).clickMenuItem(R.id.action_sync);
        idleUntil(() -> "Data sync successfully.  ".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject after = sync(server, all + "}");
        assertEquals(kept.get("latestLessons"), after.get("latestLessons"));
        assertEquals(kept.get("latestResults"), after.get("latestResults"));
        // Three AB result records remain, for lessons 1, 2 and 4; nothing was added twice.
        assertEquals(3, db.getAllTestRecords("AB").size());
    }

    @Test
    public void homeOpensWithoutSourceAndFromHelpOnItsTab() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.logo).performClick();
        Intent fromLogo = shadowOf(settings).getNextStartedActivity();
        // The logo opens Home without a Source extra, and Home still builds its four tabs.
        assertFalse(fromLogo.hasExtra("Source"));
        assertEquals(4, Robolectric.buildActivity(HomePageActivity.class, fromLogo).setup().get().mTabLayout.getTabCount());

        // The tab number is passed as a string.
        Intent fromHelp = new Intent().putExtra("Source", "help").putExtra("tab_number", "2");
        HomePageActivity onRank = Robolectric.buildActivity(HomePageActivity.class, fromHelp).setup().get();
        // Advancing the looper by one second runs the delayed step that moves the pager to the
        // requested tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, onRank.viewPager.getCurrentItem());
        assertSelected(onRank, 2);
    }
}
