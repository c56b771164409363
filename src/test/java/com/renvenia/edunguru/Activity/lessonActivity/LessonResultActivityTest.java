/*
 * Opens LessonResultActivity on results written straight into the tables, and reads through
 * Robolectric shadows the labels, the phrase given to text-to-speech, the share chooser and the
 * no-result dialog. open() stores a user first because the name label and the share text show that
 * user. It launches with origin main, so the screen waits for the user rather than moving on.
 * insertResult's first three arguments are correct, wrong and total, as the score labels show.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * A lesson's result: pass or fail with the counts, the notice when there is none, and the text it shares.
 */
public class LessonResultActivityTest extends LessonTestBase {
    private LessonResultActivity screen;

    /**
     * Each call builds a new activity and replaces screen, so one test can open several lessons in
     * turn.
     */
    private void open(String lesson) {
        new SharedPreference(app).putUserInfo("1", "Asha", "asha@mail.example", "9876500001", "Pune", "female",
                "2", "");
        screen = Robolectric.buildActivity(LessonResultActivity.class, new Intent()
                .putExtra("Lesson_No", lesson).putExtra("from", "main").putExtra("level", "AB")).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads what the newest TextToSpeech instance last spoke. The base class resets this shadow
     * before each test, so earlier tests cannot leak into it.
     */
    private String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void passShowsTheCountsAndSharesTheScore() {
        // Two correct and one wrong out of three for lesson 1: a pass, which is answered with the
        // milder spoken line.
        db.insertResult(2, 1, 3, "1", "", "0", "AB", Utils.getUTCDate());
        open("1");
        assertEquals("Name / नाम :  Asha", text(R.id.name));
        assertEquals("Result for Lesson / परिणाम : 1", text(R.id.textviewPlus3));
        assertEquals("Score / स्कोर  : 2/3", text(R.id.outof_text));
        assertEquals("Correct / सही  : 2", text(R.id.currect_text));
        assertEquals("Wrong / गलत  : 1", text(R.id.wrong_text));
        assertEquals("UnAnswered / अनुत्तरित : 0", text(R.id.unAns_text));
        assertEquals("PASS / उत्तीर्ण", text(R.id.result_text));
        assertEquals("You can do better", spoken());

        screen.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the checks unwrap it first.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("#LEARNWELL AI", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.startsWith("\nDear Asha,\n"));
        // The share text names the lesson as "Level", which is 1 here.
        assertTrue(body.contains("Your result for Level 1 is PASS / उत्तीर्ण"));
        assertTrue(body.contains("Your Score is : 2 / 3"));
    }

    @Test
    public void failAndNoResult() {
        // Zero of three correct for lesson 2 is a fail and gets the try-again line.
        db.insertResult(0, 2, 3, "2", "", "1", "AB", Utils.getUTCDate());
        open("2");
        assertEquals("Fail / असफल", text(R.id.result_text));
        assertEquals("Score / स्कोर  : 0/3", text(R.id.outof_text));
        assertEquals("Ohh,hard luck,Please try again", spoken());

        // Lesson 3 has no stored row, so the result card is hidden and a dialog that cannot be
        // cancelled says why.
        open("3");
        assertEquals(View.GONE, screen.findViewById(R.id.result_card).getVisibility());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Results Available", shadowOf(notice).getMessage().toString());
        assertFalse(shadowOf(notice).isCancelable());
        // Only the positive button leads out. The screen finishes once the looper runs the click.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
