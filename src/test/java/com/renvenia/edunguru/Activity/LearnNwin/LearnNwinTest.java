/*
 * Robolectric tests drive the Learn n Win screens and check what they leave in the test server's
 * store (server comes from AppTestBase). signIn runs before each test: it creates an admin user,
 * saves that user's id, email and token as the app's session, and empties the static challenge
 * list and chosen-user list, so nothing carries over from the previous test. started waits for a
 * given screen's start intent and discards every other start. readChallenge and attempt feed fake
 * text-to-speech and speech-recognition events into a ChallengeActivity and return its
 * totalPercentage. The tests cover the daily challenge through to the loyalty entry, creating a
 * challenge, the group and user lists, and the coming-soon screens.
 */
package com.renvenia.edunguru.Activity.LearnNwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.lessonActivity.DailyLessonActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.server.Store;
import com.renvenia.edunguru.task.CreateChallengeTask;
import com.renvenia.edunguru.utils.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Learn n Win: the daily challenge from the Loyalty tab to the loyalty points, creating a challenge, the group
 * challenge and the coming-soon screens.
 */
public class LearnNwinTest extends AppTestBase {
    /**
     * Fetched once per test and used to build intents and to grant permissions.
     */
    private Application app;
    /**
     * The signed-in user; its id is what the server keys loyalty entries and created challenges
     * on.
     */
    private Store.AdminUser user;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        // Lets the shadowed text-to-speech engine report English as an available language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        // Granted up front so the screens can record and write without waiting on a permission
        // answer.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        user = server.store.createAdminUser("Asha Rao", "asha.rao@learning-portal.example", "asha123", "Pune",
                "female", "9800000001", "105", "21");
        // Screens read the session from SharedPreference, so this must be saved before any
        // activity is built.
        new SharedPreference(app).putInternalUserInfo(String.valueOf(user.id), user.email, user.token);
        // These lists are static, so without this reset a later test would start with the earlier
        // test's challenges and players.
        LearnNwinActivity.allChallengeList = new ArrayList<>();
        UserListActivity.users.clear();
    }

    /** The next start of the given screen by the activity (other starts, such as permission requests, are skipped). */
    private static Intent started(Activity activity, Class<? extends Activity> screen) {
        // A one-element array, because the lambda can only capture a local that is effectively
        // final.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            // Drains the shadow's queue of started intents until a match is found; any intent
            // skipped here is gone and cannot be read later.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                // Implicit intents have no component and are skipped, as are starts of other
                // screens.
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String toolbarTitle(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_txt)).getText().toString();
    }

    /** Opens a challenge, listens to it and reads it back with its first word wrong; returns the score it gave. */
    private int readChallenge(Intent intent, String from) {
        // The launching screen puts its origin inside the "data" bundle; each caller passes the
        // value it expects there.
        assertEquals(from, intent.getBundleExtra("data").getString("from"));
        ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class, intent).setup().get();
        // The passage arrives asynchronously, so nothing can be tapped until words is filled.
        idleUntil(() -> challenge.words != null);
        String passage = challenge.expandableTextView.getText().toString();

        click(challenge, R.id.listen_btn);
        // The shadow never calls the init listener, so success is reported by hand to start
        // speaking.
        shadowOf(challenge.mTTs).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Runs the queued main-thread work, so each chained sentence gets spoken before the check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // sentence by sentence, each chained from the end of the one before
        assertEquals(Arrays.asList(challenge.words), shadowOf(challenge.mTTs).getSpokenTextList());
        click(challenge, R.id.listen_btn);

        // Keeps only letters and spaces and then splits on single spaces, so "Hi, there!" becomes
        // ["Hi", "there"].
        String[] spoken = passage.replaceAll("[^A-Za-z ]", "").split(" ");
        // Replaces the first word, so the reading fails on exactly one word unless the passage
        // itself starts with "hello".
        spoken[0] = "hello";
        return attempt(challenge, new float[]{0.9f}, String.join(" ", spoken));
    }

    /** One recording attempt, heard in the given listening rounds (confidence may be null); returns its score. */
    private static int attempt(ChallengeActivity challenge, float[] confidence, String... rounds) {
        // While the screen reports it is still playing, one extra tap on record comes before the
        // tap that records.
        if (challenge.isPlaying) {
            click(challenge, R.id.record_btn);
        }
        click(challenge, R.id.record_btn);
        // Each round is delivered as a separate results callback holding a single candidate, which
        // mimics the recognizer hearing the reading in pieces.
        for (String round : rounds) {
            Bundle results = new Bundle();
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(round)));
            // A null confidence sends results that have no confidence array, so the words are
            // scored on their own.
            if (confidence != null) {
                results.putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, confidence);
            }
            shadowOf(challenge.speech).triggerOnResults(results);
        }
        // Read once the last round is in, so this is the score of the whole attempt.
        return challenge.totalPercentage;
    }

    /**
     * Builds the challenge screen directly, as if the daily story menu had opened it, with the
     * given type string.
     */
    private ChallengeActivity openChallenge(String type) {
        Bundle data = new Bundle();
        data.putString("from", "dailystory");
        data.putString("type", type);
        return Robolectric.buildActivity(ChallengeActivity.class, new Intent(app, ChallengeActivity.class).putExtra("data", data)).setup().get();
    }

    @Test
    public void dailyChallengeFromLoyaltyTabScoresAndEarnsPointsOncePerDay() {
        // Source "welcom" is the extra that WelcomeActivity also sends when it opens Home.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(app, HomePageActivity.class).putExtra("Source", "welcom")).setup().get();
        // Page 1 is the Loyalty tab, which holds the daily challenge button.
        home.viewPager.setCurrentItem(1);
        click(home, R.id.daily_challenge_btn);
        Intent datesIntent = started(home, AllChallengesActivity.class);
        assertEquals(Arrays.asList("2025-06-02", "2025-06-03", "2025-06-04"), datesIntent.getStringArrayListExtra("datelist"));
        // The static list is filled before the date screen starts, and the date screen relies on
        // it.
        assertEquals(9, LearnNwinActivity.allChallengeList.size());

        AllChallengesActivity dates = Robolectric.buildActivity(AllChallengesActivity.class, datesIntent).setup().get();
        // Builds the first card straight from the adapter; the date 2025-06-02 is shown as "Jun
        // 02,2025".
        View card = dates.challengesGrid.getAdapter().getView(0, null, dates.challengesGrid);
        assertEquals("Challenge \nJun 02,2025", ((TextView) card.findViewById(R.id.challenge_name)).getText().toString());
        // Tapping the first date opens that day's lesson menu.
        dates.challengesGrid.performItemClick(card, 0, 0);
        DailyLessonActivity day = Robolectric.buildActivity(DailyLessonActivity.class, started(dates, DailyLessonActivity.class)).setup().get();

        // Menu items 0, 1 and 2 open the story, poem and literature readings, and each one passes
        // its kind as "from".
        String[] kinds = {"dailystory", "dailypoem", "dailylit"};
        for (int i = 0; i < 3; i++) {
            day.menuGrid.performItemClick(null, i, i);
            // one word of the reading is wrong: the rest still matches word by word
            assertTrue(readChallenge(started(day, ChallengeActivity.class), kinds[i]) >= 62);
        }

        // Item 3 is the score entry, which passes the day's points as the string "35".
        day.menuGrid.performItemClick(null, 3, 3);
        Intent scoreIntent = started(day, ScoreActivity.class);
        assertEquals("35", scoreIntent.getStringExtra("points"));
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, scoreIntent).setup().get();
        assertEquals(DailyLessonActivity.storyResult, score.storyProgress.getProgress());
        // The total bar shows the integer mean of the three static results, for example (70 + 66 +
        // 62) / 3 = 66.
        assertEquals((DailyLessonActivity.storyResult + DailyLessonActivity.poemResult + DailyLessonActivity.litResult) / 3,
                score.totalProgress.getProgress());
        // a new user, with no loyalty history yet, earns the day's points
        idleUntil(() -> server.store.loyalty(String.valueOf(user.id)).size() == 1);
        Store.LoyaltyEntry entry = server.store.loyalty(String.valueOf(user.id)).get(0);
        assertEquals(35, entry.earned);
        assertEquals("Daily Challenge", entry.earningType);
        assertEquals("earned in Daily challenge of : 2025-06-02 08:00:00", entry.details);

        // the same day again: no second entry
        Robolectric.buildActivity(ScoreActivity.class, scoreIntent).setup();
        idleUntil(() -> "You already earned points for this lesson".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.loyalty(String.valueOf(user.id)).size());
    }

    @Test
    public void challengeScoresEachAttemptOnItsOwn() {
        // Type "4" is one that yields a passage; type "9" below yields none.
        ChallengeActivity challenge = openChallenge("4");
        idleUntil(() -> challenge.words != null);
        String[] words = challenge.expandableTextView.getText().toString().replaceAll("[^A-Za-z ]", "").split(" ");
        String all = String.join(" ", words);
        // the speech engine fails to start: the wait dialog closes
        click(challenge, R.id.listen_btn);
        // Only the error result is delivered, so nothing is spoken.
        shadowOf(challenge.mTTs).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertFalse(challenge.pd.isShowing());
        // Tapped again before recording starts.
        click(challenge, R.id.listen_btn);

        String[] wrong = words.clone();
        Arrays.fill(wrong, "hello");
        // With every word replaced, no word matches and the score is 0 even at 0.9 confidence.
        assertEquals(0, attempt(challenge, new float[]{0.9f}, String.join(" ", wrong)));
        // each new attempt is compared with the passage alone and not added to the one before
        int score = attempt(challenge, new float[]{0.9f}, all);
        assertTrue(score >= 62 && score <= 70);
        // Repeating the same correct reading stays within the same ceiling, which shows that
        // scores are not summed across attempts.
        assertTrue(attempt(challenge, new float[]{0.9f}, all) <= 70);
        // heard in two listening rounds, the rounds' words stay apart
        int half = words.length / 2;
        assertTrue(attempt(challenge, new float[]{0.9f}, String.join(" ", Arrays.copyOfRange(words, 0, half)),
                String.join(" ", Arrays.copyOfRange(words, half, words.length))) >= 62);
        // no confidence scores: the words alone are scored
        assertTrue(attempt(challenge, null, all) <= 46);
        // 0.96 scores above the 0.93 to 0.95 band, and 0.945 falls in that band
        assertTrue(attempt(challenge, new float[]{0.96f}, all) >= 42 + 32);
        assertTrue(attempt(challenge, new float[]{0.945f}, all) >= 42 + 28);

        // no passage could be had: listening and recording do nothing
        ChallengeActivity none = openChallenge("9");
        // The wait dialog closes once the empty load is done, and only then is it tested.
        idleUntil(() -> !none.pd.isShowing());
        click(none, R.id.listen_btn);
        shadowOf(none.mTTs).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertFalse(none.pd.isShowing());
        // With no passage to compare against, the attempt scores 0.
        assertEquals(0, attempt(none, new float[]{0.9f}, "hello"));
    }

    @Test
    public void createChallengeChecksPlayerThenPostsIt() {
        CreateChallengeActivity create = Robolectric.buildActivity(CreateChallengeActivity.class).setup().get();
        assertEquals("Create Challenge", toolbarTitle(create));
        // Tapping the date field opens a DatePickerDialog, which the shadow lets the test fetch.
        click(create, R.id.input_gamedate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 5 is June, and the field shows "10-06-2025" as
        // day-month-year.
        picker.updateDate(2025, 5, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10-06-2025", create.gameDateEdt.getText().toString());
        create.earningPtEdt.setText("20");
        // Setting up with a date and points reveals the question card.
        click(create, R.id.set_up);
        assertEquals(View.VISIBLE, create.selectQueCard.getVisibility());

        create.noOfQueEdt.setText("5");
        // With a question count but no category chosen, the screen refuses and shows a toast.
        click(create, R.id.category_btn);
        assertEquals("Select atleast one category", ShadowToast.getTextOfLatestToast());
        click(create, R.id.select_category_layout);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView categories = popup.findViewById(R.id.category_list);
        // The list has to lay out before its holders can be found by position.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the Story category, as the "[Story]" label checked below shows.
        RecyclerView.ViewHolder story = categories.findViewHolderForAdapterPosition(1);
        story.itemView.findViewById(R.id.checkbox).performClick();
        // as the list recycles: rebound, the box stays checked; reused for Poem, Story stays chosen; a new
        // holder for Story does not crash
        RecyclerView.Adapter adapter = categories.getAdapter();
        adapter.bindViewHolder(story, 1);
        assertTrue(((CheckBox) story.itemView.findViewById(R.id.checkbox)).isChecked());
        adapter.bindViewHolder(story, 2);
        adapter.bindViewHolder(adapter.createViewHolder(categories, 0), 1);
        popup.findViewById(R.id.ok_btn).performClick();
        // The chosen categories are shown in list form, with brackets.
        assertEquals("[Story]", create.selcectedCategory.getText().toString());
        click(create, R.id.category_btn);
        assertEquals(View.VISIBLE, create.searchUserCard.getVisibility());

        // no player yet, even after a tap on the empty name: the screen stops it
        click(create, R.id.user_name);
        click(create, R.id.create_btn);
        assertEquals("Select atleast one player", ShadowToast.getTextOfLatestToast());
        create.searchUserEdt.setText("user2@gmail.com");
        // The search fills userName with the email it found.
        click(create, R.id.search_btn);
        assertEquals("user2@gmail.com", create.userName.getText().toString());
        click(create, R.id.user_name);
        click(create, R.id.user_name);
        // the same player found again is not added twice
        create.searchUserEdt.setText("user2@gmail.com");
        click(create, R.id.search_btn);
        click(create, R.id.user_name);
        click(create, R.id.create_btn);
        // The create request runs in the background, and success shows up only as this toast.
        idleUntil(() -> "Challenge created successfully".equals(ShadowToast.getTextOfLatestToast()));

        List<Store.CreatedChallenge> created = server.store.createdChallenges();
        assertEquals(1, created.size());
        Store.CreatedChallenge c = created.get(0);
        // The creator is the signed-in user's id, and date, points and count go to the server as
        // the strings typed in.
        assertEquals(String.valueOf(user.id), c.createdById);
        assertEquals("10-06-2025", c.date);
        assertEquals("20", c.earningPt);
        assertEquals("5", c.noOfQue);
        assertEquals("Learn n win", c.type);
        assertEquals(Arrays.asList("Story"), c.categoryList);
        assertEquals(Arrays.asList("user2@gmail.com"), c.userList);

        // opened again, it starts with no category and no player
        create = Robolectric.buildActivity(CreateChallengeActivity.class).setup().get();
        create.noOfQueEdt.setText("5");
        click(create, R.id.category_btn);
        assertEquals("Select atleast one category", ShadowToast.getTextOfLatestToast());
        click(create, R.id.create_btn);
        assertEquals("Select atleast one player", ShadowToast.getTextOfLatestToast());

        // the older create task, which posts nothing, says so
        new CreateChallengeTask(create, "token").execute();
        idleUntil(() -> "Sorry!!Challenge not created!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void groupAndUserListsOpenTheChallenge() {
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        // The server supplies four groups.
        assertEquals(4, groups.groupList.getAdapter().getItemCount());
        // Tapping the first group's card starts the challenge screen.
        groups.groupList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_card).performClick();
        ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class,
                started(groups, ChallengeActivity.class)).setup().get();
        // The origin is kept in a static field, which is read here after the screen is built.
        assertEquals("groupList", ChallengeActivity.from);
        assertEquals("Daily Challenge", toolbarTitle(challenge));
        idleUntil(() -> challenge.words != null);

        click(groups, R.id.create_group_card);
        UserListActivity users = Robolectric.buildActivity(UserListActivity.class, started(groups, UserListActivity.class)).setup().get();
        // Seven users are listed to choose from.
        assertEquals(7, users.userList.getAdapter().getItemCount());
        users.nameEdt.setText("Friends");
        // Confirming with a group name but no player is refused.
        click(users, R.id.confrm_group);
        assertEquals("Add atleast one player", ShadowToast.getTextOfLatestToast());
        RecyclerView.ViewHolder third = users.userList.findViewHolderForAdapterPosition(2);
        // Two taps on the same card leave this user chosen just once.
        third.itemView.findViewById(R.id.name_card).performClick();
        third.itemView.findViewById(R.id.name_card).performClick();
        assertEquals(Arrays.asList("User 3"), UserListActivity.users);
        // its holder reused for another name shows that name unchosen
        users.userList.getAdapter().bindViewHolder(third, 4);
        assertNull(third.itemView.findViewById(R.id.name_card).getBackground());
        // Confirming with one player starts a challenge with "groupList" as its origin.
        click(users, R.id.confrm_group);
        // no type is given: it still gets a passage to listen to, read and score
        assertTrue(readChallenge(started(users, ChallengeActivity.class), "groupList") >= 62);
    }

    @Test
    public void learnNwinAndComingSoonShowComingSoon() {
        // Both screens use the same layout, whose first child's first child is the "Coming soon"
        // label.
        for (Class<? extends Activity> screen : Arrays.asList(LearnNwinActivity.class, CommingSoonActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("Coming soon", ((TextView) layout.getChildAt(0)).getText().toString());
        }
    }
}
