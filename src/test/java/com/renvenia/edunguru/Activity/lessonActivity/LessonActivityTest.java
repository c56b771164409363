/*
 * Drives LessonActivity through one long walk over its picker and one short launch test, reading
 * labels, the padlock drawable and started intents through Robolectric shadows. The walk adds a
 * paid AB login, a lesson-1 result and a lesson-2 unlock to the seeded tables. It then checks the
 * introduction with its inline player, the target of each tile, that locked lessons start nothing,
 * and that coming back from the journey moves the picker to the journey's lesson. The second test
 * passes lesson 3 with nothing stored and expects the dashboard to open at lesson 2.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The lesson dashboard: lessons, locks, progress and band from the tables, tags and videos from the server's
 * lesson-tag list, the picker between the introduction and the lessons, the intro video, the tiles and the journey.
 */
public class LessonActivityTest extends LessonTestBase {
    private static final String VIDEOS = "https://learning-portal.example/videos/AB/";
    /**
     * Each test sets this before the helpers below read from it.
     */
    private LessonActivity screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the lock view's background was created from, which tells the open
     * padlock from the shut one.
     */
    private int padlock() {
        return shadowOf(screen.lockView.getBackground()).getCreatedFromResId();
    }

    /**
     * Clicks the view and returns the next intent the screen started, or null when the click
     * started nothing; locked tiles are checked this way.
     */
    private Intent tap(int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void dashboardPlaysIntroMovesThroughLessonsAndOpensOnlyUnlockedTiles() {
        // Paid for AB only; loginPaid runs WelcomeActivity so that the purchase flags are written
        // as after a real login.
        loginPaid(1, 0);
        // Lesson 1 passed with 2 of 3, as the test screen stores it, which opened lesson 2.
        db.insertResult(2, 1, 3, "1", "", "0", "AB", Utils.getUTCDate());
        db.unlockLesson("2", "AB", Utils.getUTCDate());
        ActivityController<LessonActivity> controller = Robolectric.buildActivity(LessonActivity.class,
                new Intent().putExtra("Lesson_No", 1).putExtra("level", "AB")).setup();
        screen = controller.get();
        // A dialog covers the dashboard while it loads, so the assertions wait until it closes.
        idleUntil(() -> !screen.dialog.isShowing());

        assertEquals("Introduction", text(R.id.lesson_name));
        assertEquals("Introduction", text(R.id.que_tag));
        assertEquals("Test completed: 1 / 191", text(R.id.lesson_cnt));
        // Two of three correct is 66.67%; the SeekBar holds the whole number 66, while the band
        // text keeps two decimals.
        assertEquals(66, ((SeekBar) screen.findViewById(R.id.band_progress)).getProgress());
        assertEquals(screen.getString(R.string.yellow_band_txt) + " 66.67%", text(R.id.user_band_txt));

        screen.findViewById(R.id.play_video).performClick();
        // The intro plays inline first, and it has to pass 1000 ms so the full-screen hand-over
        // has a position to carry.
        idleUntil(() -> screen.player.getCurrentPosition() > 1000);
        Intent full = tap(R.id.full_screen);
        assertEquals(JWPlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(VIDEOS + "intro.m3u8", full.getStringExtra("videoUrl"));
        assertEquals("Intro", full.getStringExtra("from"));
        // The full-screen intent passes the position reached as videoLastDuration, so
        // JWPlayerActivity can go on from there.
        assertTrue(full.getLongExtra("videoLastDuration", 0) > 1000);

        // A tap on the lower half of the picker moves to the next value: Lesson 1.
        screen.np.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, screen.np.getHeight(), 0));
        assertEquals("Lesson 1 / पाठ 1", text(R.id.lesson_name));
        assertEquals("greetings, saying hello", text(R.id.que_tag));
        assertEquals(R.drawable.padlock_unlocked, padlock());
        // The inline player is hidden on lesson pages; after walking back it is checked to be
        // visible again on the introduction.
        assertEquals(View.GONE, screen.playerView.getVisibility());
        Intent study = tap(R.id.studylayout);
        assertEquals(JWPlayerActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(VIDEOS + "1.m3u8", study.getStringExtra("videoUrl"));
        assertEquals("1", study.getStringExtra("Lesson_No"));
        assertEquals(PracticeSpeechToTextActivity.class.getName(),
                tap(R.id.practicelayout).getComponent().getClassName());
        assertEquals(TestLessonExamActivity.class.getName(), tap(R.id.testlayout).getComponent().getClassName());
        Intent result = tap(R.id.resultlayout);
        assertEquals(LessonResultActivity.class.getName(), result.getComponent().getClassName());
        // The result tile passes the dashboard's level on.
        assertEquals("AB", result.getStringExtra("level"));

        // Lesson 3 is still locked: its padlock is shut and no tile opens.
        screen.findViewById(R.id.right_arrow).performClick();
        // Each right-arrow tap moves the picker one step, so two taps take it from lesson 1 to
        // lesson 3.
        screen.findViewById(R.id.right_arrow).performClick();
        assertEquals("Lesson 3 / पाठ 3", text(R.id.lesson_name));
        assertEquals(R.drawable.padlock, padlock());
        for (int tile : new int[]{R.id.studylayout, R.id.practicelayout, R.id.testlayout, R.id.resultlayout}) {
            // A locked tile starts no activity; it shows the unlock toast checked after the loop
            // instead.
            assertNull(tap(tile));
        }
        assertEquals("इस पाठ को अनलॉक करने के लिए पिछले पाठों की परीक्षा दें!", ShadowToast.getTextOfLatestToast());

        // Lesson 6 has no tag and no row: no tag text, shut padlock.
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.right_arrow).performClick();
        }
        assertEquals("Lesson 6 / पाठ 6", text(R.id.lesson_name));
        assertEquals("", text(R.id.que_tag));
        assertEquals(R.drawable.padlock, padlock());

        // Six left taps from lesson 6 return to the introduction, the picker's first value.
        for (int i = 0; i < 6; i++) {
            screen.findViewById(R.id.left_arrow).performClick();
        }
        assertEquals("Introduction", text(R.id.lesson_name));
        assertEquals(View.VISIBLE, screen.playerView.getVisibility());

        // The journey goes on with the lesson after the last one tested.
        screen.findViewById(R.id.journey).performClick();
        // The journey has to be started for a result, not with a plain start, so the dashboard is
        // told when it returns.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(10010, started.requestCode);
        Intent journey = started.intent;
        assertEquals("journey", journey.getStringExtra("from"));
        // Lesson 1 is the last one with a result, so the journey picks lesson 2 and its video.
        assertEquals("2", journey.getStringExtra("Lesson_No"));
        assertEquals(VIDEOS + "2.m3u8", journey.getStringExtra("videoUrl"));

        // Back from the journey, the picker and the tiles are at its lesson.
        controller.pause().stop().restart().start().resume();
        idleUntil(() -> !screen.dialog.isShowing());
        // The two spaces before the Hindi word are part of the expected lesson-2 label.
        assertEquals("Lesson 2 /  पाठ 2", text(R.id.lesson_name));
        assertEquals("2", tap(R.id.testlayout).getStringExtra("Lesson_No"));
    }

    @Test
    public void dashboardOpensAtTheLessonItIsGiven() {
        // No login, result or unlock is stored here, yet lesson 3 is requested. The dashboard
        // opens at lesson 2 with the inline player hidden.
        screen = Robolectric.buildActivity(LessonActivity.class,
                new Intent().putExtra("Lesson_No", 3).putExtra("level", "AB")).setup().get();
        idleUntil(() -> !screen.dialog.isShowing());
        assertEquals("Lesson 2 /  पाठ 2", text(R.id.lesson_name));
        assertEquals(View.GONE, screen.playerView.getVisibility());
    }
}
