/*
 * Robolectric tests for the help assistant opened from Home's mike. Each test first opens Home
 * with a stored voice and waits for its seeding dialog to close, taps the mike, and builds the
 * HelpActivity from the intent Home started. Typed, suggested and lesson-picked questions are
 * checked against the chat rows, and anything without a course answer against the web search card.
 * Speech state is static and shared across tests: the TextToSpeechImpl singleton is cleared before
 * each test, and the timers that queue speech are given real time to finish after each one.
 */
package com.renvenia.edunguru.Activity.welcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.service.TextToSpeechImpl;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Collections;
import java.util.Locale;

/**
 * The help assistant opened from Home's mike: the greeting spoken in the stored voice, course questions answered
 * from the questions table (typed, suggested or picked by lesson), and a web search card for anything else.
 */
public class HelpActivityTest extends AppTestBase {

    /**
     * Stored as the selected voice before Home opens; the first test checks that the engine picks
     * this voice by name once it initialises.
     */
    private static final String MALE = "en-us-x-sfg#male_3-local";

    @Before
    public void resetSpeech() {
        // The singleton is static, so without this reset an engine built in an earlier test would
        // be reused here.
        TextToSpeechImpl.singleton = null;
    }

    /** The last rows' speech is queued on timers a second ahead; it runs here, not in the next test. */
    @After
    public void letQueuedSpeechRun() throws InterruptedException {
        // The speech timers run on real threads rather than the Robolectric looper, so only a
        // wall-clock wait lets them finish.
        Thread.sleep(1500);
    }

    /** Home as after the first start (course data seeded), then its mike. */
    private HelpActivity openFromHomeMike() {
        new SharedPreference(RuntimeEnvironment.getApplication()).putSelectedVoice(MALE);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("Source", "welcom");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, start).setup().get();
        // Home shows the progress dialog while it seeds the course tables; the help screen is
        // opened only after that work is done.
        idleUntil(() -> !DialogUtils.progressDialog.isShowing());
        home.findViewById(R.id.mike_imageView).performClick();
        // The intent Home started for the mike is used as it is, so the help screen sees exactly
        // the extras Home sent.
        return Robolectric.buildActivity(HelpActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private View row(HelpActivity help, int position) {
        // Waits until rows exist and the last message is bound. getChildAt counts only visible
        // children, so the adapter position minus the first visible position gives the child
        // index; for example, position 4 with row 2 first on screen gives child 2.
        idleUntil(() -> help.chatList.getChildCount() > 0 && help.chatList.getLastVisiblePosition() == help.messageList.size() - 1);
        return help.chatList.getChildAt(position - help.chatList.getFirstVisiblePosition());
    }

    private String answer(HelpActivity help, int position) {
        View row = row(help, position);
        // The answer layout is visible only on answer rows; web search cards hide it, so this also
        // checks the row type.
        assertEquals(View.VISIBLE, row.findViewById(R.id.lytAns).getVisibility());
        return ((TextView) row.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void speaksTheGreetingAndAnswersCourseQuestions() {
        HelpActivity help = openFromHomeMike();
        String greeting = "How can I help you?\nमें आपकी कैसे मदद कर सकता हूं?";
        // Row 0 is the bilingual greeting the screen adds on opening.
        assertEquals(greeting, answer(help, 0));
        // The adapter speaks from a timer thread, which clears isSpeak after it has queued the speech.
        idleUntil(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null && !HelpActivity.isSpeak);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(greeting, shadowOf(tts).getLastSpokenText());
        // The locale and both voices are registered before onInit is fired, so the engine can
        // choose among them.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        for (String name : new String[]{"en-us-x-sfg#female_3-local", MALE}) {
            ShadowTextToSpeech.addVoice(new Voice(name, Locale.US, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false,
                    Collections.<String>emptySet()));
        }
        // Firing success by hand is what makes the engine apply the stored voice; here it picks
        // MALE out of the two voices offered.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(MALE, shadowOf(tts).getCurrentVoice().getName());

        help.helpEditText.setText("how can mohan tell his name?");
        help.findViewById(R.id.help_send_btn).performClick();
        assertEquals("My name is Mohan.", answer(help, 1));
        // Sending clears the input box.
        assertEquals("", help.helpEditText.getText().toString());

        help.helpEditText.setText("sibling");
        // Typing a word that occurs in a course question shows the suggestion list; here exactly
        // one question matches.
        assertEquals(View.VISIBLE, help.suggestList.getVisibility());
        assertEquals(1, help.suggestList.getAdapter().getCount());
        shadowOf(help.suggestList).performItemClick(0);
        // Picking the suggestion answers it as row 2 and hides the list again.
        assertEquals("Brother or sister.", answer(help, 2));
        assertEquals(View.GONE, help.suggestList.getVisibility());

        ExpandableListAdapter packs = help.packList.getExpandableListAdapter();
        // One group per lesson; group 4 is "Lesson 5", which has three questions.
        assertEquals(5, packs.getGroupCount());
        assertEquals("Lesson 5", packs.getGroup(4));
        assertEquals(3, packs.getChildrenCount(4));
        help.packList.expandGroup(4);
        // Flat position 7 is the third child of group 4: with groups 0 to 3 collapsed, the groups
        // take positions 0 to 4 and group 4's children take 5, 6 and 7.
        help.packList.performItemClick(null, 7, 0);
        assertEquals("Diwali, Holi and Christmas.", answer(help, 3));
    }

    /** On a phone this tall every row is on screen, so the rows above the card are bound after it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void searchesTheWebForWhatTheCourseDoesNotHold() {
        HelpActivity help = openFromHomeMike();
        String question = "What is the capital of Peru?";
        help.helpEditText.setText(question);
        // A question with no course match shows no suggestions.
        assertEquals(View.GONE, help.suggestList.getVisibility());
        help.findViewById(R.id.help_send_btn).performClick();
        help.helpEditText.setText("Sibling means?");
        help.findViewById(R.id.help_send_btn).performClick();
        assertEquals("Brother or sister.", answer(help, 2));

        // Row 1 is the Peru question, which the course does not hold, so it is shown as a web card
        // rather than an answer.
        View card = row(help, 1);
        assertEquals(View.VISIBLE, card.findViewById(R.id.cardWeb).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.lytAns).getVisibility());
        // The question is appended to the URL as typed, spaces and question mark included, and the
        // test expects exactly that string.
        String url = "http://www.google.com/#q=" + question;
        assertEquals(url, shadowOf((WebView) card.findViewById(R.id.search_web)).getLastLoadedUrl());
        // "View more" starts the full search screen and passes the same URL in the "url" extra.
        card.findViewById(R.id.view_more_btn).performClick();
        Intent more = shadowOf(help).getNextStartedActivity();
        assertEquals(url, more.getStringExtra("url"));

        HelpWebSearchActivity search = Robolectric.buildActivity(HelpWebSearchActivity.class, more).setup().get();
        WebView web = search.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The search screen shows a waiting dialog while it loads; calling the client's
        // onPageFinished dismisses it.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(wait.isShowing());
    }

    /** Search cards asked at once push the greeting off the screen before it is spoken; each play replaces the engine. */
    @Test
    public void speaksEachRowsOwnTextWithOneEngineAtATime() {
        HelpActivity help = openFromHomeMike();
        // Waits for the greeting row to be bound before more rows are added.
        row(help, 0);
        for (String question : new String[]{"What is the capital of Peru?", "Who wrote Hamlet?"}) {
            help.helpEditText.setText(question);
            help.findViewById(R.id.help_send_btn).performClick();
        }
        // Rows 1 and 2 are the two search cards.
        row(help, 2);
        idleUntil(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null && !HelpActivity.isSpeak);
        // The greeting is still the last text spoken, so the speech comes from the greeting row's
        // own text even though that row is no longer on screen.
        assertEquals("How can I help you?\nमें आपकी कैसे मदद कर सकता हूं?",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        help.helpEditText.setText("Sibling means?");
        help.findViewById(R.id.help_send_btn).performClick();
        assertEquals("Brother or sister.", answer(help, 3));
        row(help, 3).findViewById(R.id.audio_button).performClick();
        // The engine created by this tap is kept so the test can check later that it was shut
        // down.
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        help.helpEditText.setText("how can mohan tell his name?");
        help.findViewById(R.id.help_send_btn).performClick();
        assertEquals("My name is Mohan.", answer(help, 4));
        row(help, 4).findViewById(R.id.audio_button).performClick();
        // Tapping play on another row shuts down the previous engine, so only one engine is active
        // at a time.
        assertTrue(shadowOf(first).isShutdown());
    }
}
