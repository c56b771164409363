/*
 * Robolectric tests that drive the spoken lesson test at level AB and check what it stores and
 * shows afterwards. Each test starts the screen with open, then alternates say and next. The say
 * helper taps the mic and feeds hypotheses through the shadow speech recognizer. Finished runs are
 * checked through the inherited db helper, the shared preferences and the activities the screen
 * starts. The helpers act on whichever screen open built last, so open must come first.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.models.ResultModel;
import com.renvenia.edunguru.models.serversyncmodel.SyncLessonModel;
import com.renvenia.edunguru.models.serversyncmodel.SyncResultModel;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The spoken test: each answer to say, the recognizer's hypotheses scored, the counts, the stored result, the
 * unlock of the next lesson above 32%, the feedback dialog and the result screen.
 */
public class TestLessonExamActivityTest extends LessonTestBase {
    /**
     * Replaced by every call to open; a retake therefore runs on a new activity, and any older
     * instance is no longer reachable from the helpers.
     */
    private TestLessonExamActivity screen;

    private void open(String lesson) {
        // setup() takes the activity through create, start and resume, so the first question is
        // already bound when open returns.
        screen = Robolectric.buildActivity(TestLessonExamActivity.class, new Intent()
                .putExtra("Lesson_No", lesson).putExtra("from", "main").putExtra("level", "AB")).setup().get();
    }

    private String text(int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the mic and lets the recognizer hear the hypotheses, best first. */
    private void say(String... heard) {
        screen.findViewById(R.id.recorderimage).performClick();
        // The recognizer is fetched only after the click, so the shadow returns the one this tap
        // created, not one left over from an earlier question.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // End of speech is signalled before the results arrive, matching the order a real
        // recognizer reports them in.
        shadowOf(recognizer).triggerOnEndOfSpeech();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        shadowOf(recognizer).triggerOnResults(results);
        // Advancing the main looper by one second runs tasks the screen posted with a delay, so
        // the answer label is set before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void next() {
        screen.findViewById(R.id.next_button).performClick();
    }

    private Intent sendFeedback(String text, float rating) {
        // Takes the most recently shown dialog, so this only works while the feedback dialog is
        // the latest one shown.
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.feedback_editText)).setText(text);
        ((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(rating);
        feedback.findViewById(R.id.sendFeedbackButton).performClick();
        // Returns null when the click started nothing; the failed test relies on this to show that
        // validation kept the dialog open.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static List<Integer> counts(ResultModel r) {
        // The order is correct, wrong, unanswered, out of; for example, one of each in a
        // three-question test gives [1, 1, 1, 3].
        return Arrays.asList(r.getCorrectAns(), r.getWrongAns(), r.getUnAns(), r.getOutOf());
    }

    private SyncLessonModel lessonRow(String lessonNo) {
        // Scans the unsynced lesson rows and returns the first one for this lesson number at level
        // AB, or null when none exists.
        for (SyncLessonModel row : db.getUnSyncLessonData("", true)) {
            if (row.getLesson_no().equals(lessonNo) && row.getType().equals("AB")) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void passedTestIsStoredUnlocksTheNextLessonAndARetakeUpdatesIt() {
        // Taken before the test starts, so stored stamps in the zero-padded "yyyy-MM-dd HH:mm:ss"
        // form can be compared as strings; later times sort higher.
        String before = Utils.getUTCDate();
        open("1");
        assertEquals("Good afternoon.", text(R.id.hindi_que_text));
        say("good afternoon");
        assertTrue(text(R.id.anstext).matches("Great!|Good!"));
        next();
        assertEquals("My name is Mohan.", text(R.id.hindi_que_text));
        // Neither hypothesis matches the expected sentence, so the screen asks the learner to try
        // again and the answer counts as wrong.
        say("why same this rowan", "by fame is Rohan");
        assertTrue(text(R.id.anstext).startsWith("Please"));
        next();
        assertEquals("Good evening, sir.", text(R.id.hindi_que_text));
        // The third question is passed over without speaking, which makes it the unanswered one.
        next();

        // 1 of 3 is 33%: lesson 2 opens, stamped with the UTC time.
        SyncLessonModel lesson2 = lessonRow("2");
        assertTrue(lesson2.getUpdated_date().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(lesson2.getUpdated_date().compareTo(before) >= 0);
        ResultModel result = db.getResult("1", "AB");
        // One correct out of three is 33%, which is above the 32% needed to unlock the next
        // lesson.
        assertEquals(Arrays.asList(1, 1, 1, 3), counts(result));
        SyncResultModel stored = db.getUnSyncResultData("").get(0);
        assertTrue(stored.getUpdated_date().compareTo(before) >= 0);
        assertEquals("1", new SharedPreference(app).getTotalAnsCnt());

        // A non-empty text and a non-zero rating pass the checks, so the dialog sends feedback and
        // opens the result screen.
        Intent shown = sendFeedback("Clear lesson", 4);
        assertEquals("Feedback Sent SuccessFully!", ShadowToast.getTextOfLatestToast());
        assertEquals(LessonResultActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("1", shown.getStringExtra("Lesson_No"));
        assertEquals("AB", shown.getStringExtra("level"));

        // A retake replaces the stored result and goes straight to the result screen.
        open("1");
        say("good afternoon");
        next();
        say("my name is mohan");
        next();
        say("good evening sir");
        next();
        // No feedback dialog comes in between: the last next() already started the result screen.
        shown = shadowOf(screen).getNextStartedActivity();
        assertEquals(LessonResultActivity.class.getName(), shown.getComponent().getClassName());
        result = db.getResult("1", "AB");
        assertEquals(Arrays.asList(3, 0, 0, 3), counts(result));
        assertEquals("true", result.getFeedback());
        // Only one AB result row remains, so the retake replaced the first attempt instead of
        // adding a second row.
        assertEquals(1, db.getResultsCount("AB"));
    }

    @Test
    public void answersWithNumeralsAreScoredAsStored() {
        // The arrays run in parallel: one entry per question, giving lesson number, English text,
        // Hindi text, answer and level.
        db.insertQuestions(new String[]{"6", "6"}, new String[]{"How old is she?", "How old are you?"},
                new String[]{"वह कितने साल की है?", "आप कितने साल के हैं?"}, new String[]{"22", "I am 22 years old."},
                new String[]{"AB", "AB"});
        open("6");
        // The stored answer is the numeral "22", and hearing "22" scores it as right.
        say("22");
        assertTrue(text(R.id.anstext).matches("Great!|Good!"));
        next();
        // shown as "I am Twenty two years old."
        say("i am 22 years old");
        assertTrue(text(R.id.anstext).matches("Great!|Good!"));
    }

    @Test
    public void failedTestUnlocksNothingAndAsksForWholeFeedback() {
        open("1");
        // Even a near match such as "bad afternoo" is scored wrong.
        say("why same this rowan", "bad afternoo");
        next();
        // one hypothesis of another length: answered, neither right nor wrong
        say("my name");
        next();
        next();
        // Index 1 is lesson 2; 0 correct out of 3 leaves it locked.
        assertEquals("false", db.getAllLessons("AB").get(1).getLessonBoolean());
        assertNull(lessonRow("2"));
        ResultModel result = db.getResult("1", "AB");
        assertEquals(Arrays.asList(0, 1, 1, 3), counts(result));

        // An empty text is refused with a toast and starts nothing.
        assertNull(sendFeedback("", 3));
        assertEquals("Please Enter Feedback", ShadowToast.getTextOfLatestToast());
        // A rating of 0 is refused as well.
        assertNull(sendFeedback("Too fast", 0));
        assertEquals("Please Enter Rating", ShadowToast.getTextOfLatestToast());
        // The same dialog stays open after both refusals, so this third try fills the same fields
        // and goes through.
        Intent shown = sendFeedback("Too fast", 2);
        assertEquals(LessonResultActivity.class.getName(), shown.getComponent().getClassName());
    }
}
