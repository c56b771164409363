/*
 * Walks TutorialActivity's tooltip tour step by step, entering it the way the app does. From
 * SettingsActivity's Application Tour item it passes from_activity "Main", and from
 * LessonActivity's help menu it passes "Lesson". Each step is read through tip, which idles the
 * main looper and takes the text of the second child of the content frame. Click steps are driven
 * by performClick, and timed steps by after, which moves the looper clock forward. The
 * backgrounding test keeps the ActivityController so it can stop and restart the activity while
 * time passes.
 */
package com.renvenia.edunguru.Activity.welcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.SettingsActivity;
import com.renvenia.edunguru.Activity.lessonActivity.LessonActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.fragment.Tutorial.LessonFragment;
import com.renvenia.edunguru.fragment.Tutorial.LevelFragment;
import com.renvenia.edunguru.utils.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The app tour: from Settings through every step of the main tour, and from a lesson's help through its shorter
 * tour; each step shows its title and description by its view.
 */
public class TutorialActivityTest extends AppTestBase {

    /**
     * Drops the static helper instance left by an earlier test in the same JVM, so it is not
     * carried into this one.
     */
    @Before
    public void freshDatabase() {
        DatabaseHelper.mInstance = null;
    }

    /** The one tooltip shown over the activity's content. */
    private static String tip(Activity activity) {
        // Idles first, so a step posted by the last click or timer is on screen before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Exactly two children are expected: the activity's layout and one tooltip on top. A
        // tooltip left over from the previous step fails this check.
        assertEquals(2, content.getChildCount());
        return ((TextView) content.getChildAt(1)).getText().toString();
    }

    /**
     * Moves the main looper's clock forward and runs the delayed posts that fall due. after(0)
     * runs only what is already due.
     */
    private static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void applicationTourFromSettingsWalksThroughEveryStep() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.txtApplicationTour).performClick();
        // Robolectric records the started intent without launching it, so TutorialActivity is
        // built by hand from that same intent.
        Intent tour = shadowOf(settings).getNextStartedActivity();
        assertEquals("Main", tour.getStringExtra("from_activity"));
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, tour).setup().get();

        assertTrue(tip(tutorial).startsWith("My Course\nअध्ययन\nClick here to start session.."));
        tutorial.findViewById(R.id.result).performClick();
        assertTrue(tip(tutorial).startsWith("Study\nअध्ययन\nClick here to start video.."));
        // The Study step moves on to Practice with no click. The waits of 2200, 2000 and 2000 ms
        // below each move one timed step on, as the next assertion checks.
        after(2200);
        assertTrue(tip(tutorial).startsWith("Practice\nअभ्यास\nClick here for Practice session"));
        tutorial.findViewById(R.id.practicecard).performClick();
        assertTrue(tip(tutorial).startsWith("Practice\nअभ्यास\nPlay audio and listen it carefully"));
        after(2200);
        assertTrue(tip(tutorial).startsWith("Practice\nअभ्यास\nRecord your words"));
        after(2000);
        assertTrue(tip(tutorial).startsWith("Practice\nअभ्यास\nSee your result"));
        after(2000);
        assertTrue(tip(tutorial).startsWith("Test\nपरीक्षण\nClick here to start Course.."));
        tutorial.findViewById(R.id.testcard).performClick();
        assertTrue(tip(tutorial).startsWith("Test\nपरीक्षण\nClick here to start test"));
        // The button on the last step ends the tour by finishing the activity.
        tutorial.findViewById(R.id.next_button).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void lessonHelpTourEndsAfterThePractice() {
        Intent lesson = new Intent().putExtra("Lesson_No", 1).putExtra("level", "AB");
        LessonActivity lessonActivity = Robolectric.buildActivity(LessonActivity.class, lesson).setup().get();
        // Removes the intents LessonActivity started during setup, so the read below returns the
        // one from the help menu.
        shadowOf(lessonActivity).clearNextStartedActivities();
        shadowOf(lessonActivity).clickMenuItem(R.id.action_help);
        Intent tour = shadowOf(lessonActivity).getNextStartedActivity();
        assertEquals("Lesson", tour.getStringExtra("from_activity"));
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, tour).setup().get();

        assertTrue(tip(tutorial).startsWith("Study\nअध्ययन\nClick here to start video.."));
        tutorial.findViewById(R.id.practicecard).performClick();
        assertTrue(tip(tutorial).startsWith("Practice\nअभ्यास\nPlay audio and listen it carefully"));
        // 6200 ms covers the three timed Practice steps (2200 + 2000 + 2000 ms in the main tour).
        // In the lesson tour these are followed by the end of the tour rather than the Test step.
        after(6200);
        assertTrue(tutorial.isFinishing());
    }

    /** Steps that move on by themselves do so while the app is in the background, and show on its return. */
    @Test
    public void timedStepsMoveOnWhileTheAppIsInTheBackground() {
        // setup() here is followed by keeping the controller, so the activity can later be paused,
        // saved and stopped as if sent to the background.
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class,
                new Intent().putExtra("from_activity", "Main")).setup();
        TutorialActivity tutorial = controller.get();
        tutorial.findViewById(R.id.result).performClick();
        // Runs the posts from each click before the next click.
        after(0);
        tutorial.findViewById(R.id.practicecard).performClick();
        after(0);
        // Pause, save state, then stop: the order Android uses when the app goes to the
        // background. The timed steps then run while the activity is stopped.
        controller.pause().saveInstanceState(new Bundle()).stop();
        after(6200);
        controller.restart().resume();
        // After 6200 ms in the background all three timed Practice steps have passed, so the Test
        // step shows on return.
        assertTrue(tip(tutorial).startsWith("Test\nपरीक्षण\nClick here to start Course.."));

        // Puts LevelFragment into mainframe directly and waits for the commit. The backgrounding
        // is then repeated, and after 4800 ms the level step must have replaced itself with
        // LessonFragment.
        tutorial.getFragmentManager().beginTransaction().replace(R.id.mainframe, LevelFragment.newInstance("Main")).commit();
        tutorial.getFragmentManager().executePendingTransactions();
        controller.pause().saveInstanceState(new Bundle()).stop();
        after(4800);
        controller.restart().resume();
        assertTrue(tutorial.getFragmentManager().findFragmentById(R.id.mainframe) instanceof LessonFragment);
    }
}
